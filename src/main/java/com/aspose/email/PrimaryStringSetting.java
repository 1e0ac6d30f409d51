/*
 * Content line holding a plain string value under the primary setting name. It also has an enabled
 * flag that starts true, is reported by isReady and is changed by setFlag.
 */
package com.aspose.email;

class PrimaryStringSetting extends ContentLine implements FlagSource
{
    public PrimaryStringSetting()
    {
        super(primarySettingName);
    }
    
    public PrimaryStringSetting(CalendarPropertyList line, String query)
    {
        super(primarySettingName, line);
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
