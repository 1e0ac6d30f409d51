/*
 * Lists the codes for how often a recurrence repeats and registers them as a simple enumeration.
 * MapiCalendarRecurrencePattern exposes the value publicly but sets it only through its protected
 * setFrequency, so subclasses choose it.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents a repeat pattern
 */
public final class MapiCalendarRecurrenceFrequency extends Enum {
    /**
     * None
     */
    public static final int None = 0x0000;
    /**
     * Daily
     */
    public static final int Daily = 0x200A;
    /**
     * Weekly
     */
    public static final int Weekly = 0x200B;
    /**
     * Monthly
     */
    public static final int Monthly = 0x200C;
    /**
     * Yearly
     */
    public static final int Yearly = 0x200D;

    static {
        // Besides None at zero, the codes run from 0x200A for Daily to 0x200D for Yearly, each
        // longer period being one code higher.
        Enum.register(new Enum.SimpleEnum(
                MapiCalendarRecurrenceFrequency.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0000);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x200A);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x200B);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x200C);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x200D);
            }
        });
    }

    private MapiCalendarRecurrenceFrequency() {
    }
}
