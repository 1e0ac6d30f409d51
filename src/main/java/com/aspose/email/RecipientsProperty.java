package com.aspose.email;

// A content line that keeps its value as text.
class RecipientsProperty extends ContentLine {
    private String value;

    public RecipientsProperty() {
        super(textConst10);
    }

    public RecipientsProperty(CalendarPropertyList parameters, String value) {
        super(textConst10, parameters);
        this.value = value;
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return this.value;
    }
}
