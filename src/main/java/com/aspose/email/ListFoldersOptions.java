package com.aspose.email;

/**
 * Specifies options for getting folders list.
 */
public final class ListFoldersOptions extends com.aspose.email.system.Enum {
    private ListFoldersOptions() {
    }

    /**
     * No options is specified.
     */
    public static final int None = 0x0;
    /**
     * Only subscribed folders are returned.
     */
    public static final int Subscribed = 0x1;
    /**
     * The list of folders is retrieved from a server.
     */
    public static final int Remote = 0x2;
    /**
     * The folder list is retrieved using a recursive matching expression.
     */
    public static final int RecursiveMatch = 0x4;

    static {
        register(new FlaggedEnum(ListFoldersOptions.class, Integer.class) {
            {
                addConstant(ByteStrings.decode(new byte[] {}), 0x0L);
                addConstant(ByteStrings.decode(new byte[] {}), 0x1L);
                addConstant(ByteStrings.decode(new byte[] {}), 0x2L);
                addConstant(ByteStrings.decode(new byte[] {}), 0x4L);
            }
        });
    }
}
