package com.aspose.email;

// A content line that keeps its value as text.
class ReferenceProperty extends ContentLine {
    private String value;

    public ReferenceProperty() {
        super(textConst35);
    }

    public ReferenceProperty(CalendarPropertyList parameters, String value) {
        super(textConst35, parameters);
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
