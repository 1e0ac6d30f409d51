package com.aspose.email;

/// A calendar content line whose value is kept as text.
class LanguageValue extends ContentLine
{
    private String value;

    public LanguageValue()
    {
        super(textConst1);
    }

    public LanguageValue(String value)
    {
        super(textConst1);
        setValue(value);
    }

    public LanguageValue(CalendarPropertyList parameters, String value)
    {
        super(textConst1, parameters);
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
