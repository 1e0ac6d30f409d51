package com.aspose.email;

/// The organizer line of a calendar component: the address of the organizer, with the
/// organizer's name and other details as parameters.
class OrganizerProperty extends ContentLine
{
    private static final String ORGANIZER_NAME = ResourceStringDecoder.decode(new byte[] {});

    private String value;

    public OrganizerProperty()
    {
        super(ORGANIZER_NAME);
    }

    public OrganizerProperty(CalendarPropertyList parameters, String value)
    {
        super(ORGANIZER_NAME, parameters);
        this.value = value;
    }

    public final CalendarPropertyList getCategories()
    {
        return getParameters();
    }

    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }

    @Override
    protected String getValue()
    {
        return this.value;
    }
}
