package com.aspose.email;

/// A calendar content line whose value is kept as text.
class GroupHeader extends ContentLine
{
    private String value;

    public GroupHeader()
    {
        super(textConst41);
    }

    public GroupHeader(String value)
    {
        super(textConst41);
        setValue(value);
    }

    public GroupHeader(CalendarPropertyList parameters, String value)
    {
        super(textConst41, parameters);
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
