package com.aspose.email;

/**
 * Specifies the deletion type.
 */
public final class DeletionType extends com.aspose.email.system.Enum {
    /**
     * Move to the Deleted Items folder.
     */
    public static final int Default = 0;
    /**
     * Move to the Deleted Items folder.
     */
    public static final int MoveToDeletedItems = 1;
    /**
     * Permanently delete item (cannot be undone).
     */
    public static final int Permanently = 2;

    static {
        register(new SimpleEnum(DeletionType.class, Integer.class) {
            {
                addConstant(ByteStrings.decode(new byte[]{}), Default);
                addConstant(ByteStrings.decode(new byte[]{}), MoveToDeletedItems);
                addConstant(ByteStrings.decode(new byte[]{}), Permanently);
            }
        });
    }

    private DeletionType() {
    }
}
