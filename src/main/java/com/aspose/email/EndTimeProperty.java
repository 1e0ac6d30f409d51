package com.aspose.email;

import com.aspose.email.system.DateTime;

/// The end line of an event: its date and time, in a time zone or in UTC.
class EndTimeProperty extends ZonedTime
{
    /**
     * Shared by every instance; every constructor passes it to ZonedTime.
     */
    private static final String END_TIME_NAME = ResourceStringDecoder.decode(new byte[] {});

    public EndTimeProperty()
    {
        super(END_TIME_NAME);
    }

    public EndTimeProperty(CalendarPropertyList parameters, String value)
    {
        super(END_TIME_NAME, parameters, value);
    }

    public EndTimeProperty(TimestampProperty value)
    {
        super(END_TIME_NAME, value);
    }

    public EndTimeProperty(DateTime value)
    {
        super(END_TIME_NAME, value);
    }

    /**
     * Only the zone is given here; no time is set.
     */
    public EndTimeProperty(TimeZoneRef zone)
    {
        super(END_TIME_NAME, zone);
    }
}
