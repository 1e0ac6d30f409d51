package com.aspose.email;

/// A calendar property with a text code value.
class CodeProperty extends ContentLine
{
    private String value;

    public CodeProperty()
    {
        super(textConst24);
    }

    public CodeProperty(String value)
    {
        super(textConst24);
        setValue(value);
    }

    public CodeProperty(CalendarPropertyList parameters, String value)
    {
        super(textConst24, parameters);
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
