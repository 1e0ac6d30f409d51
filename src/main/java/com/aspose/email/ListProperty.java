package com.aspose.email;

/// A calendar content line whose value is kept as text.
class ListProperty extends ContentLine
{
    private String value;

    public ListProperty()
    {
        super(textConst21);
    }

    public ListProperty(String value)
    {
        super(textConst21);
        setValue(value);
    }

    public ListProperty(CalendarPropertyList parameters, String value)
    {
        super(textConst21, parameters);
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
