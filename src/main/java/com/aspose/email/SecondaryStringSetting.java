/*
 * Content line holding a raw string value under the secondary setting name. It can be built empty,
 * from an expression, or from a property list and query.
 */
package com.aspose.email;

class SecondaryStringSetting extends ContentLine implements FlagSource
{
    public SecondaryStringSetting()
    {
        super(secondarySettingName);
    }
    
    public SecondaryStringSetting(String expr)
    {
        super(secondarySettingName);
        setValue(expr);
    }
    
    public SecondaryStringSetting(CalendarPropertyList line, String query)
    {
        super(secondarySettingName, line);
        setValue(query);
    }
    
    private String value;
    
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
    
    /**
     * Starts true, so a new setting is ready until setFlag(false) is called.
     */
    private boolean enabled = true;
    @Override
    public boolean isReady()
    {
        return enabled;
    }
    @Override
    public void setFlag(boolean value)
    {
        this.enabled = value;
    }
}
