package com.aspose.email;

// A content line that keeps its value as text.
class PropertyKind extends TextHeader {
    public PropertyKind(CalendarPropertyList parameters, String value) {
        // Only the parameters and the value vary; the first argument is fixed.
        super(textConst4, parameters, value);
    }
}
