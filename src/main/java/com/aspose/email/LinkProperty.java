package com.aspose.email;

/// A calendar content line whose value is kept as text.
class LinkProperty extends ContentLine
{
    private String value;

    public LinkProperty()
    {
        super(textConst7);
    }

    public LinkProperty(String value)
    {
        super(textConst7);
        setValue(value);
    }

    public LinkProperty(CalendarPropertyList parameters, String value)
    {
        super(textConst7, parameters);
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
