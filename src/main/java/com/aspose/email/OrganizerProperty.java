package com.aspose.email;

/// The organizer line of a calendar component: the address of the organizer, with the
/// organizer's name and other details as parameters.
class OrganizerProperty extends TextHeader
{
    private static final String ORGANIZER_NAME = ResourceStringDecoder.decode(new byte[] {});

    public OrganizerProperty()
    {
        // Starts with no parameters and no value.
        super(ORGANIZER_NAME, null, null);
    }

    public OrganizerProperty(CalendarPropertyList parameters, String value)
    {
        super(ORGANIZER_NAME, parameters, value);
    }

    public final CalendarPropertyList getCategories()
    {
        // Returns the parameter list of the line, since there is no separate list of categories.
        return getParameters();
    }
}
