/*
 * Registers two constants, with the values 1 and 2, for this enum-like class in a static
 * initializer; their names come from ByteStrings.decode, and the private constructor blocks
 * instances.
 */
package com.aspose.email;

 final class PropertySetKind extends com.aspose.email.system.Enum {
    private PropertySetKind() {}

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PropertySetKind.class, Integer.class) {
            {
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 1));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 2));
            };
        });
    }
}
