package com.aspose.email;

/// A calendar content line whose value is kept as text.
class HeaderSectionProperty extends TextHeader {
    public HeaderSectionProperty(CalendarPropertyList parameters, String value) {
        // The property name is always textConst6; only the parameters and the value vary.
        super(textConst6, parameters, value);
    }
}
