/*
 * A content line registered under zoneNameKeyword whose value lives in a plain string field, so
 * getValue and getText return exactly what setValue last stored.
 */
package com.aspose.email;

class ZoneName  
extends ContentLine
{
    /**
     * The value stays null until setValue is called.
     */
    public ZoneName()
    {
        super(zoneNameKeyword);
    }

    public ZoneName(String data)
    {
        super(zoneNameKeyword);
        setValue(data);
    }

    public ZoneName(CalendarPropertyList list, String data)
    {
        super(zoneNameKeyword, list);
        setValue(data);
    }
    private String data;

    @Override
    protected void setValue(String data)
    {
        this.data = data;
    }

    @Override
    protected String getValue()
    {
        return data;
    }

    public final String getText()
    {
        return data;
    }
    private boolean isRequired = true;
}
