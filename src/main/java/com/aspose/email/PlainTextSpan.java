/*
 * Holds one string value, set through the two-argument constructor or setValue and returned
 * unchanged by getValue.
 */
package com.aspose.email;

class PlainTextSpan extends ContentLine
{
    private String value;

    public PlainTextSpan()
    {
        super(PLAIN_TEXT_SPAN);
    }

    public PlainTextSpan(CalendarPropertyList parameters, String value)
    {
        super(PLAIN_TEXT_SPAN, parameters);
        this.setValue(value);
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
