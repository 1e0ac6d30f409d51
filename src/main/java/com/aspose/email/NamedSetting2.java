/*
 * A calendar content line under NAMED_SETTING_PROPERTY that keeps its value as a raw string, plus
 * an enabled flag that starts true, that setFlag changes and that isReady reports.
 */
package com.aspose.email;

class NamedSetting2 extends ContentLine implements FlagSource
{
    private String value;
    
    public NamedSetting2()
    {
        super(NAMED_SETTING_PROPERTY);
    }
    
    public NamedSetting2(CalendarPropertyList parameters, String value)
    {
        super(NAMED_SETTING_PROPERTY, parameters);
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
        return value;
    }
    
    private boolean enabled = true;
    
    @Override
    public boolean isReady()
    {
        return enabled;
    }
    
    @Override
    public void setFlag(boolean enabled)
    {
        this.enabled = enabled;
    }
}
