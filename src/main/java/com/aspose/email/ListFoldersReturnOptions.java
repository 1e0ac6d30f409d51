package com.aspose.email;

/**
 * Specifies optional return values when listing folders.
 */
public final class ListFoldersReturnOptions extends com.aspose.email.system.Enum {
    private ListFoldersReturnOptions() {
    }

    /**
     * No optional return values are specified.
     */
    public static final int None = 0x0;
    /**
     * Return only the mailbox names that the client is subscribed to.
     */
    public static final int Subscribed = 0x1;
    /**
     * Return whether any (but not specifically which) mailbox children are subscribed to.
     */
    public static final int Children = 0x2;

    static {
        register(new FlaggedEnum(ListFoldersReturnOptions.class, Integer.class) {
            {
                addConstant(ByteStrings.decode(new byte[] {}), 0x0L);
                addConstant(ByteStrings.decode(new byte[] {}), 0x1L);
                addConstant(ByteStrings.decode(new byte[] {}), 0x2L);
            }
        });
    }
}
