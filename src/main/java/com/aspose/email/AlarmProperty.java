package com.aspose.email;

import com.aspose.email.system.DateTime;

/// The time stamp line of a calendar component: the date and time (UTC) its data was written.
class AlarmProperty extends ContentLine
{
    private DateTimeProperty dateInfo;

    public AlarmProperty(DateTime value)
    {
        super(TIME_STAMP);
        this.dateInfo = new DateTimeProperty(value.Clone(), true);
    }

    public final DateTimeProperty getDateInfo()
    {
        return dateInfo;
    }

    @Override
    protected void setValue(String value)
    {
        this.dateInfo = new DateTimeProperty(value);
    }

    @Override
    protected String getValue()
    {
        return dateInfo.toString();
    }
}
