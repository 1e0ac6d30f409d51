package com.aspose.email;

class ValueHolder extends ContentLine {
    private String text;

    public ValueHolder() {
        super(CalendarProperty.textConst58);
    }

    public ValueHolder(String value) {
        super(CalendarProperty.textConst58);
        this.text = value;
    }

    @Override
    protected void setValue(String value) {
        this.text = value;
    }

    @Override
    protected String getValue() {
        return this.text;
    }
}
