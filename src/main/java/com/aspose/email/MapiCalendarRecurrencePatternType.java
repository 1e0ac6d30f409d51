package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * represents the sub-type description of recurrence.
 */
public final class MapiCalendarRecurrencePatternType extends Enum {
    /**
     * The day pattern is a daily recurrence.
     */
    public static final int Day = 0x0000;
    /**
     * The week pattern is a weekly recurrence.
     */
    public static final int Week = 0x0001;
    /**
     * The month pattern is a monthly recurrence.
     */
    public static final int Month = 0x0002;
    /**
     * The month end pattern is a monthly recurrence.
     */
    public static final int MonthEnd = 0x0004;
    /**
     * The month nth pattern is a monthly recurrence.
     */
    public static final int MonthNth = 0x0003;
    /**
     * The HjMonth pattern is a type used to define monthly recurrences in the Hijri calendar.
     */
    public static final int HjMonth = 0x000A;
    /**
     * The HjMonthNth pattern is a type used to define monthly recurrences in the Hijri calendar.
     */
    public static final int HjMonthNth = 0x000B;
    /**
     * The HjMonthEnd pattern is a type used to define monthly recurrences in the Hijri calendar.
     */
    public static final int HjMonthEnd = 0x000C;

    static {
        Enum.register(new Enum.SimpleEnum(
                MapiCalendarRecurrencePatternType.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0000);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0001);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0002);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0004);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0003);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x000A);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x000B);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x000C);
            }
        });
    }

    private MapiCalendarRecurrencePatternType() {
    }
}
