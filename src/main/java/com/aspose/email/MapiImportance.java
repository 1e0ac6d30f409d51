package com.aspose.email;

/**
 * Specifies the importance of an item.
 */
public final class MapiImportance extends com.aspose.email.system.Enum {
    /**
     * The item has low importance.
     */
    public static final int Low = 0;
    /**
     * The item has normal importance.
     */
    public static final int Normal = 1;
    /**
     * The item has high importance.
     */
    public static final int High = 2;

    private MapiImportance() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiImportance.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Low);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Normal);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), High);
            }
        });
    }
}
