package com.aspose.email;

/// A calendar content line (the one of the textConst25 name) that holds its value as text.
class ModeProperty extends TextHeader {
    public ModeProperty(CalendarPropertyList parameters, String value) {
        // The name is fixed, and the parameters and value are passed on unchanged.
        super(textConst25, parameters, value);
    }
}
