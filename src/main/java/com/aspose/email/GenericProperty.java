package com.aspose.email;

/// A calendar content line of a name the package does not know (an extension such as X-...):
/// its value is kept as text.
class GenericProperty extends ContentLine
{
    private String value;

    public GenericProperty(String name)
    {
        super(name);
    }

    public GenericProperty(String name, CalendarPropertyList parameters, String value)
    {
        super(name, parameters);
        setValue(value);
    }

    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
