package com.aspose.email;

/// A calendar content line of a name the package does not know (an extension such as X-...):
/// its value is kept as text.
class GenericProperty extends TextHeader {
    /**
     * Only the name is set here: the property has no parameters and a null value.
     */
    public GenericProperty(String name) {
        super(name, null, null);
    }

    public GenericProperty(String name, CalendarPropertyList parameters, String value) {
        super(name, parameters, value);
    }
}
