/*
 * Lists the codes for how a recurrence ends and registers them as a simple enumeration.
 * MapiCalendarRecurrencePattern holds one of them through setEndType, and its zero default equals
 * None.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * represents the calendar recurrence end type
 */
public final class MapiCalendarRecurrenceEndType extends Enum {
    /**
     * No recurrence
     */
    public static final int None = 0x0000;
    /**
     * Repeat ends at date.
     */
    public static final int EndAfterDate = 0x2021;
    /**
     * Repeat ends after several occurrences.
     */
    public static final int EndAfterNOccurrences = 0x2022;
    /**
     * Repeat never ends.
     */
    public static final int NeverEnd = 0x2023;

    static {
        // Apart from None at zero, the codes run one after another from 0x2021 to 0x2023, one per
        // ending rule, and are not combinable bits.
        Enum.register(new Enum.SimpleEnum(
                MapiCalendarRecurrenceEndType.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0000);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x2021);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x2022);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x2023);
            }
        });
    }

    private MapiCalendarRecurrenceEndType() {
    }
}
