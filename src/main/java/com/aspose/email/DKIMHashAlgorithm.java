package com.aspose.email;

/**
 * The hash algorithm to be applied.
 */
public final class DKIMHashAlgorithm extends com.aspose.email.system.Enum {
    /**
     * RSA Sha1 algorithm.
     */
    public static final int RSASha1 = 0;
    /**
     * RSA Sha256 algorithm.
     */
    public static final int RSASha256 = 1;

    static {
        register(new SimpleEnum(DKIMHashAlgorithm.class, Integer.class) {
            {
                addConstant(ByteStrings.decode(new byte[]{}), RSASha1);
                addConstant(ByteStrings.decode(new byte[]{}), RSASha256);
            }
        });
    }

    private DKIMHashAlgorithm() {
    }
}
