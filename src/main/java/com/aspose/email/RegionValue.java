package com.aspose.email;

// A content line that keeps its value as text.
class RegionValue extends ContentLine {
    private String value;

    public RegionValue() {
        super(textConst14);
    }

    public RegionValue(CalendarPropertyList parameters, String value) {
        super(textConst14, parameters);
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
