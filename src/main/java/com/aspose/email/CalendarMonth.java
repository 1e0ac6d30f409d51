/*
 * Defines month values as int constants from 0 to 12 on a class that cannot be instantiated, and
 * registers one name and value pair for each of them with the shared Enum registry when the class
 * is first initialized.
 */
package com.aspose.email;

/**
 * Specifies months.
 *
 **/

public final class CalendarMonth extends com.aspose.email.system.Enum
{

    /**
     * Zero stands for no month, so the month numbers run from 1 to 12 in calendar order, with
     * January as 1.
     */
    public static final int None = 0;

    public static final int January = 1;

    public static final int February = 2;

    public static final int March = 3;

    public static final int April = 4;

    public static final int May = 5;

    public static final int June = 6;

    public static final int July = 7;

    public static final int August = 8;

    public static final int September = 9;

    public static final int October = 10;

    public static final int Novemeber = 11;

    public static final int December = 12;

    /**
     * The private constructor keeps the class from being created, so only its static constants are
     * used.
     */
    private CalendarMonth()
    {
    }
    static {
        // The registry is filled once, when the class is initialized, and Integer.class gives int
        // as the underlying value type.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CalendarMonth.class, Integer.class) {
            {
                // The registered longs run 0 through 12, in the same order as the int constants
                // above, so adding or renumbering a constant needs a matching entry here.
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
                addConstant(ByteStrings.decode(new byte[]{}), 11L);
                addConstant(ByteStrings.decode(new byte[]{}), 12L);
            }
        });
    }
}
