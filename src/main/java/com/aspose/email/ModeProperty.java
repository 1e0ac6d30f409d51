package com.aspose.email;

/// A calendar content line (the one of the textConst25 name) that holds its value as text.
class ModeProperty extends ContentLine
{
    private String value;

    public ModeProperty(String value)
    {
        super(textConst25);
        setValue(value);
    }

    public ModeProperty(CalendarPropertyList parameters, String value)
    {
        super(textConst25, parameters);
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
