package com.aspose.email;

/// The color of a calendar component, as a CSS3 color name.
class ColorValue extends TextHeader {
    public ColorValue(CalendarPropertyList parameters, String value) {
        // The name is stored as given; nothing here checks it against the CSS3 names.
        super(textConst53, parameters, value);
    }
}
