package com.aspose.email;

/// A calendar content line whose value is kept as text.
class LanguageValue extends TextHeader {
    public LanguageValue(CalendarPropertyList parameters, String value) {
        // The name is the inherited textConst1; callers give only the parameters and value.
        super(textConst1, parameters, value);
    }
}
