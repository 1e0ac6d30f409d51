package com.aspose.email;

/// The color of a calendar component, as a CSS3 color name.
class ColorValue extends ContentLine
{
    private String value;

    public ColorValue()
    {
        super(textConst53);
    }

    public ColorValue(String value)
    {
        super(textConst53);
        setValue(value);
    }

    public ColorValue(CalendarPropertyList parameters, String value)
    {
        super(textConst53, parameters);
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
