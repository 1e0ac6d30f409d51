package com.aspose.email;

// A content line that keeps its value as text.
class PropertyKind extends ContentLine {
    private String value;

    public PropertyKind() {
        super(textConst4);
    }

    public PropertyKind(CalendarPropertyList parameters, String value) {
        super(textConst4, parameters);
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
