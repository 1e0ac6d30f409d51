package com.aspose.email;

/**
 * Specifies exclusion or inclusion of days in a date/time range for the Freebusy 3 scheme.
 *
 **/

public final class CalendarDay extends com.aspose.email.system.Enum
{

    /// <summary>
    /// The Freebusy date/time does not occur on a day.
    /// </summary>
    public static final int None = 0;

    /// <summary>
    /// The Freebusy date/time occurs only on Mondays.
    /// </summary>
    public static final int Monday = 1;

    /// <summary>
    /// The Freebusy date/time occurs only on Tuesdays.
    /// </summary>
    public static final int Tuesday = 2;

    /// <summary>
    /// The Freebusy date/time occurs only on Wednesdays.
    /// </summary>
    public static final int Wednesday = 3;

    /// <summary>
    /// The Freebusy date/time occurs only on Thursdays.
    /// </summary>
    public static final int Thursday = 4;

    /// <summary>
    /// The Freebusy date/time occurs only on Fridays.
    /// </summary>
    public static final int Friday = 5;

    /// <summary>
    /// The Freebusy date/time occurs only on Saturdays.
    /// </summary>
    public static final int Saturday = 6;

    /// <summary>
    /// The Freebusy date/time occurs only on Sundays.
    /// </summary>
    public static final int Sunday = 7;

    /// <summary>
    /// The Free/busy date/time occurs only on days.
    /// </summary>
    public static final int Day = 8;

    /// <summary>
    /// The Free/busy date/time occurs only on weekdays.
    /// </summary>
    public static final int WeekDay = 9;

    /// <summary>
    /// The Free/busy date/time occurs only on weekend days.
    /// </summary>
    public static final int WeekendDay = 10;

    private CalendarDay()
    {
    }
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CalendarDay.class, Integer.class) {
            {
                addConstant(ByteStrings.decode(new byte[]{}), 0L);
                addConstant(ByteStrings.decode(new byte[]{}), 1L);
                addConstant(ByteStrings.decode(new byte[]{}), 2L);
                addConstant(ByteStrings.decode(new byte[]{}), 3L);
                addConstant(ByteStrings.decode(new byte[]{}), 4L);
                addConstant(ByteStrings.decode(new byte[]{}), 5L);
                addConstant(ByteStrings.decode(new byte[]{}), 6L);
                addConstant(ByteStrings.decode(new byte[]{}), 7L);
                addConstant(ByteStrings.decode(new byte[]{}), 8L);
                addConstant(ByteStrings.decode(new byte[]{}), 9L);
                addConstant(ByteStrings.decode(new byte[]{}), 10L);
            }
        });
    }
}
