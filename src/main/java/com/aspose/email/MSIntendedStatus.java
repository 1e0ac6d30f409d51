/*
 * Integer constants for an intended status, running from NotDefined (-1) to Oof (3). The static
 * block registers the same five values, each under a name, with a SimpleEnum for this class.
 */
package com.aspose.email;

public final class MSIntendedStatus extends com.aspose.email.system.Enum {
    private MSIntendedStatus() {
    }

    /**
     * -1 stands for no defined status and is registered in the same way as 0 to 3.
     */
    public static final int NotDefined = -1;
    public static final int Free = 0;

    public static final int Tentative = 1;

    public static final int Busy = 2;

    public static final int Oof = 3;

    static {
        register(new SimpleEnum(MSIntendedStatus.class, Integer.class) {
            {
                addConstant(ByteStrings.decode(new byte[] {}), -1L);
                addConstant(ByteStrings.decode(new byte[] {}), 0L);
                addConstant(ByteStrings.decode(new byte[] {}), 1L);
                addConstant(ByteStrings.decode(new byte[] {}), 2L);
                addConstant(ByteStrings.decode(new byte[] {}), 3L);
            }
        });
    }
}
