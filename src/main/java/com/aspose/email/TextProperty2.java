package com.aspose.email;

import com.aspose.email.system.DateTime;

/// The start line of a calendar component: its date and time, in a time zone or in UTC.
class TextProperty2 extends ZonedTime
{
    public TextProperty2()
    {
        super(textConst8);
    }

    public TextProperty2(CalendarPropertyList parameters, String value)
    {
        super(textConst8, parameters, value);
    }

    public TextProperty2(String value)
    {
        super(textConst8);
        // The value goes through setValue once the name is set, so it is taken the same way as a
        // value set later.
        setValue(value);
    }

    public TextProperty2(TimestampProperty value)
    {
        super(textConst8, value);
    }

    public TextProperty2(DateTime value)
    {
        super(textConst8, value);
    }

    public TextProperty2(TimeZoneRef zone)
    {
        super(textConst8, zone);
    }
}
