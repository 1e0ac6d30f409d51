package com.aspose.email;

// A content line that keeps its value as text.
class RangeValue extends ContentLine {
    private String value;

    public RangeValue() {
        super(textConst42);
    }

    public RangeValue(CalendarPropertyList parameters, String value) {
        super(textConst42, parameters);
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
