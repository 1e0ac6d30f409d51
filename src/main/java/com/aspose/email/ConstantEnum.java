/*
 * Registers four named integer constants with values 0 through 3 with the enum framework in a
 * static initializer; the private constructor prevents instances.
 */
package com.aspose.email;

final class ConstantEnum extends com.aspose.email.system.Enum {
    private ConstantEnum() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConstantEnum.class,
                Integer.class) {
            {
                addConstant(ByteStrings.decode(new byte[] {}), 0L);
                addConstant(ByteStrings.decode(new byte[] {}), 1L);
                addConstant(ByteStrings.decode(new byte[] {}), 2L);
                addConstant(ByteStrings.decode(new byte[] {}), 3L);
            }
        });
    }
}
