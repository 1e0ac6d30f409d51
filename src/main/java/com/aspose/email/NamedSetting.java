/*
 * Content line created under SETTING_NAME that holds its value as a plain string, together with a
 * ready flag. The flag starts true and changes only through setFlag.
 */
package com.aspose.email;

class NamedSetting extends ContentLine implements FlagSource
{
    private String value;

    public NamedSetting()
    {
        super(SETTING_NAME);
    }

    /**
     * The value goes through the overridable setValue rather than straight into the field.
     */
    public NamedSetting(CalendarPropertyList parameters, String value)
    {
        super(SETTING_NAME, parameters);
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

    private boolean ready = true;

    @Override
    public boolean isReady()
    {
        return ready;
    }

    @Override
    public void setFlag(boolean value)
    {
        ready = value;
    }
}
