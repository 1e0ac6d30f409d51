package com.aspose.email;

class TextProperty extends ContentLine {
    public TextProperty() {
        super(TEXT_PROPERTY);
    }

    public TextProperty(String value) {
        super(TEXT_PROPERTY);

        this.value = value;
    }


    private String value;

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
