package com.aspose.email;

/**
 * This enumeration is deprecated. <br>
 * Valid task deletion options.
 */
@java.lang.Deprecated
public final class DeleteTaskOptions extends com.aspose.email.system.Enum {
    /**
     * No deletion option specified.
     */
    public static final int None = 0;
    /**
     * Completely delete the task instead of moving it to the recycle bin (that
     * is mark as deleted).
     */
    public static final int DeletePermanently = 1;

    static {
        register(new FlaggedEnum(DeleteTaskOptions.class, Integer.class) {
            {
                addConstant(ByteStrings.decode(new byte[]{}), None);
                addConstant(ByteStrings.decode(new byte[]{}),
                        DeletePermanently);
            }
        });
    }

    private DeleteTaskOptions() {
    }
}
