/*
 * Registers TaskFlagEnum with the Enum registry as an Integer-backed enumeration of six named
 * constants valued 0 through 5. The class only carries these constants and cannot be instantiated.
 */
package com.aspose.email;

final class TaskFlagEnum extends com.aspose.email.system.Enum {
    static {
        // The anonymous subclass's instance initializer adds the constants in value order when
        // TaskFlagEnum is first initialized.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TaskFlagEnum.class, Integer.class) {
            {

                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) 0x00000000);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) 0x00000001);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) 0x00000002);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) 0x00000003);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) 0x00000004);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) 0x00000005);
            }
        });
    }

    private TaskFlagEnum() {
        // Prevent from instantiation
    }
}
