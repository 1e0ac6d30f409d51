package com.aspose.email;

/// A calendar content line read from text: it keeps its value as written.
class SizeProperty extends ContentLine
{
    private String value;

    public SizeProperty(CalendarPropertyList parameters, String value)
    {
        super(textConst11, parameters);
        this.value = value;
    }

    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }

    @Override
    protected String getValue()
    {
        return this.value;
    }
}
