package com.aspose.email;

/// A calendar content line whose value is kept as text.
class FlagsProperty extends TextHeader {
    /**
     * The line's name is the inherited constant textConst20.
     */
    public FlagsProperty(CalendarPropertyList parameters, String value) {
        super(textConst20, parameters, value);
    }
}
