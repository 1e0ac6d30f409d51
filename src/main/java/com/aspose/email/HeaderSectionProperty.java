package com.aspose.email;

/// A calendar content line whose value is kept as text.
class HeaderSectionProperty extends ContentLine
{
    private String value;

    public HeaderSectionProperty()
    {
        super(textConst6);
    }

    public HeaderSectionProperty(String value)
    {
        super(textConst6);
        setValue(value);
    }

    public HeaderSectionProperty(CalendarPropertyList parameters, String value)
    {
        super(textConst6, parameters);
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
