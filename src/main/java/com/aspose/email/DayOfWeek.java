/*
 * Defines the seven days as int constants, from Sunday = 0 to Saturday = 6. A static block
 * registers them with the enum base class, so each value is paired with a name. The class only
 * holds these constants.
 */
package com.aspose.email;

/**
 * Contains a list of constants that specify the day of the week.
 */
public final class DayOfWeek extends com.aspose.email.system.Enum {
    /**
     * Sunday.
     */
    public static final int Sunday = 0;
    /**
     * Monday.
     */
    public static final int Monday = 1;
    /**
     * Tuesday.
     */
    public static final int Tuesday = 2;
    /**
     * Wednesday.
     */
    public static final int Wednesday = 3;
    /**
     * Thursday.
     */
    public static final int Thursday = 4;
    /**
     * Friday.
     */
    public static final int Friday = 5;
    /**
     * Saturday.
     */
    public static final int Saturday = 6;

    static {
        // Runs once when the class loads. Each addConstant pairs a name with one of the seven
        // values.
        register(new SimpleEnum(DayOfWeek.class, Integer.class) {
            {
                addConstant(ByteStrings.decode(new byte[]{}), Sunday);
                addConstant(ByteStrings.decode(new byte[]{}), Monday);
                addConstant(ByteStrings.decode(new byte[]{}), Tuesday);
                addConstant(ByteStrings.decode(new byte[]{}), Wednesday);
                addConstant(ByteStrings.decode(new byte[]{}), Thursday);
                addConstant(ByteStrings.decode(new byte[]{}), Friday);
                addConstant(ByteStrings.decode(new byte[]{}), Saturday);
            }
        });
    }

    /**
     * Private, so no instance can be made and only the static constants are used.
     */
    private DayOfWeek() {
    }
}
