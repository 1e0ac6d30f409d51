package com.aspose.email;

/// The offset from UTC that is in use before a time zone observance starts ("+hhmm[ss]" or "-hhmm[ss]").
class TypeProperty extends ContentLine
{
    private IntegerValue bias;

    public TypeProperty(String value)
    {
        super(textConst28);
        // String values go through setValue, so these constructors take a value alike.
        setValue(value);
    }

    public TypeProperty(IntegerValue value)
    {
        super(textConst28);
        // Taken as given; a null bias makes getValue return null.
        this.bias = value;
    }

    public TypeProperty(CalendarPropertyList parameters, String value)
    {
        super(textConst28, parameters);
        setValue(value);
    }

    /// Gets the offset as a time span.
    final com.aspose.email.system.TimeSpan getOffsetValue()
    {
        return IntegerValue.toTimeSpan(bias);
    }

    @Override
    protected void setValue(String value)
    {
        this.bias = new IntegerValue(value);
    }

    @Override
    protected String getValue()
    {
        return bias == null ? null : bias.toString();
    }
}
