package com.aspose.email;

/// A calendar content line whose value is kept as text.
class GroupProperty extends ContentLine
{
    private String value;

    public GroupProperty()
    {
        super(textConst10);
    }

    public GroupProperty(String value)
    {
        super(textConst10);
        setValue(value);
    }

    public GroupProperty(CalendarPropertyList parameters, String value)
    {
        super(textConst10, parameters);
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
