package com.aspose.email;

// A content line that keeps its value as text.
class RangeValue extends TextHeader {
    /**
     * Only the name is fixed here; parameters and value go to TextHeader.
     */
    public RangeValue(CalendarPropertyList parameters, String value) {
        super(textConst42, parameters, value);
    }
}
