package com.aspose.email;

/// The line that marks an event as lasting all day; its value is the flag text.
class AllDayEventOption extends ContentLine
{
    private String value;

    public AllDayEventOption(String value)
    {
        super("X-MICROSOFT-CDO-ALLDAYEVENT");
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
        return value;
    }
}
