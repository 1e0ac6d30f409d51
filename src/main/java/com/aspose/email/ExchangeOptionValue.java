/*
 * A ContentLine tagged with OPTION_VALUE_ID that keeps its own string value and a readiness flag
 * for FlagSource; the flag starts true and changes only through setFlag.
 */
package com.aspose.email;

class ExchangeOptionValue extends ContentLine implements FlagSource
{
    public ExchangeOptionValue()
    {
        super(OPTION_VALUE_ID);
    }

    public ExchangeOptionValue(CalendarPropertyList pair, String value)
    {
        super(OPTION_VALUE_ID, pair);
        // The value is set through the overriding setter after the base constructor has returned.
        setValue(value);
    }

    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }

    private String value;

    @Override
    protected String getValue()
    {
        return value;
    }

    private boolean flag = true;

    @Override
    public boolean isReady()
    {
        return flag;
    }

    @Override
    public void setFlag(boolean value)
    {
        flag = value;
    }
}
