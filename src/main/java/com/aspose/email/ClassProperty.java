package com.aspose.email;

/// The offset from UTC that is in use in a time zone observance ("+hhmm[ss]" or "-hhmm[ss]").
class ClassProperty extends ContentLine
{
    private IntegerValue bias;

    public ClassProperty(String value)
    {
        // Every constructor passes the same property name; only the way the value arrives differs.
        super(textConst29);
        setValue(value);
    }

    public ClassProperty(IntegerValue value)
    {
        super(textConst29);
        // Keeps the given offset object as it is, without parsing any text.
        this.bias = value;
    }

    public ClassProperty(CalendarPropertyList parameters, String value)
    {
        super(textConst29, parameters);
        setValue(value);
    }

    /// Gets the offset.
    public final IntegerValue getBias()
    {
        return bias;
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
        // A property holding a null offset writes a null value rather than throwing.
        return bias == null ? null : bias.toString();
    }
}
