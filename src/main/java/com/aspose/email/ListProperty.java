package com.aspose.email;

/// A calendar content line whose value is kept as text.
class ListProperty extends TextHeader {
    public ListProperty(CalendarPropertyList parameters, String value) {
        // The name is the inherited textConst21; callers give only the parameters and value.
        super(textConst21, parameters, value);
    }
}
