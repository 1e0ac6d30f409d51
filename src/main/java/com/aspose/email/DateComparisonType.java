package com.aspose.email;

/**
 * Determines what kind of comparison is needed (date only, date / time) for a
 * date / time filter query.
 */
public final class DateComparisonType extends com.aspose.email.system.Enum {
    /**
     * Specifies date only comparison.
     */
    public static final int ByDate = 0;
    /**
     * Specifies date / time comparison.
     */
    public static final int ByDateTime = 1;

    static {
        register(new SimpleEnum(DateComparisonType.class, Integer.class) {
            {
                addConstant(ByteStrings.decode(new byte[]{}), ByDate);
                addConstant(ByteStrings.decode(new byte[]{}), ByDateTime);
            }
        });
    }

    private DateComparisonType() {
    }
}
