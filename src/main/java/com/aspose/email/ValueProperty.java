package com.aspose.email;

class ValueProperty extends ContentLine {
    private RuleDefinition value;

    public RuleDefinition getValue6() {
        return this.value;
    }

    public ValueProperty() {
        super(ContentLine.textConst43);
        this.value = new RuleDefinition(RuleDefinition.DEFAULT, 1);
    }

    public ValueProperty(ContentLineOwner parent, String content) {
        super(ContentLine.textConst43, parent);
        this.setValue(content);
    }

    @Override
    protected void setValue(String value) {
        this.value = new RuleDefinition(value);
    }

    @Override
    protected String getValue() {
        return this.getValue6().toString();
    }
}
