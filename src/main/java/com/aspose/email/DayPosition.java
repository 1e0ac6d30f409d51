package com.aspose.email;

/**
 * Represents a position in the month where the apointment should be scheduled.
 */
public final class DayPosition extends com.aspose.email.system.Enum {
    /**
     * No specific day position.
     */
    public static final int None = 0;
    /**
     * First day of the month.
     */
    public static final int First = 1;
    /**
     * Second day of the month.
     */
    public static final int Second = 2;
    /**
     * Third day of the month.
     */
    public static final int Third = 3;
    /**
     * Fourth day of the month.
     */
    public static final int Fourth = 4;
    /**
     * Last day of the month.
     */
    public static final int Last = 5;

    static {
        register(new SimpleEnum(DayPosition.class, Integer.class) {
            {
                addConstant(ByteStrings.decode(new byte[]{}), None);
                addConstant(ByteStrings.decode(new byte[]{}), First);
                addConstant(ByteStrings.decode(new byte[]{}), Second);
                addConstant(ByteStrings.decode(new byte[]{}), Third);
                addConstant(ByteStrings.decode(new byte[]{}), Fourth);
                addConstant(ByteStrings.decode(new byte[]{}), Last);
            }
        });
    }

    private DayPosition() {
    }
}
