package com.aspose.email;

/// A calendar content line whose value is kept as text.
class GroupHeader extends TextHeader {
    public GroupHeader(CalendarPropertyList parameters, String value) {
        // The name is always textConst41; only the parameters and the value vary.
        super(textConst41, parameters, value);
    }
}
