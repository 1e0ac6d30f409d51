package com.aspose.email;

/// A calendar content line whose value is kept as text.
class FlagsProperty extends ContentLine
{
    private String value;

    public FlagsProperty()
    {
        super(textConst20);
    }

    public FlagsProperty(String value)
    {
        super(textConst20);
        setValue(value);
    }

    public FlagsProperty(CalendarPropertyList parameters, String value)
    {
        super(textConst20, parameters);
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
