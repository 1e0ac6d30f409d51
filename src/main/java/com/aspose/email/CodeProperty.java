package com.aspose.email;

/// A calendar property with a text code value.
class CodeProperty extends TextHeader {
    public CodeProperty(CalendarPropertyList parameters, String value) {
        // The property name is fixed, and the value is kept as the text given.
        super(textConst24, parameters, value);
    }
}
