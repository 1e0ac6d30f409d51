package com.aspose.email;

// A content line that keeps its value as text.
class RegionValue extends TextHeader {
    public RegionValue(CalendarPropertyList parameters, String value) {
        // The name is a constant of the base class; the value is kept as the text given.
        super(textConst14, parameters, value);
    }
}
