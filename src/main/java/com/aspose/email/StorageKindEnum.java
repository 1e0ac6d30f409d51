/*
 * Registers a four-constant enumeration with the shared Enum registry when the class loads. It
 * uses Integer as the underlying type and numbers the constants 0 through 3.
 */
package com.aspose.email;

final class StorageKindEnum extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
                StorageKindEnum.class,
                Integer.class) {
            {
                addConstant(ByteStrings.decode(new byte[]{}), 0L);
                addConstant(ByteStrings.decode(new byte[]{}), 1L);
                addConstant(ByteStrings.decode(new byte[]{}), 2L);
                addConstant(ByteStrings.decode(new byte[]{}), 3L);
            }
        });
    }

    /**
     * The private constructor means instances come only from within the class itself.
     */
    private StorageKindEnum() {

        super();
    }

}
