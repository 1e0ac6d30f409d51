/*
 * Registers a named enumeration with the shared Enum registry when the class first loads. It has
 * 21 constants with values 0 through 20, and each name is decoded from a byte array through
 * ByteStrings. The private constructor leaves the class as a holder for that registration only.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ProtocolCodeEnum
    extends Enum
{
    static
    {
        // Registration depends on ByteStrings loading its key, so if the key fails to load, this
        // class fails to initialize too. The anonymous SimpleEnum subclass adds its constants in
        // its instance initializer, in value order, with Integer as the underlying type.
        Enum.register(new Enum.SimpleEnum(ProtocolCodeEnum.class, Integer.class)
                {
                    {
                        addConstant(ByteStrings.decode(new byte[]{}), 0L);
                        addConstant(ByteStrings.decode(new byte[]{}), 1L);
                        addConstant(ByteStrings.decode(new byte[]{}), 2L);
                        addConstant(ByteStrings.decode(new byte[]{}), 3L);
                        addConstant(ByteStrings.decode(new byte[]{}), 4L);
                        addConstant(ByteStrings.decode(new byte[]{}), 5L);
                        addConstant(ByteStrings.decode(new byte[]{}), 6L);
                        addConstant(ByteStrings.decode(new byte[]{}), 7L);
                        addConstant(ByteStrings.decode(new byte[]{}), 8L);
                        addConstant(ByteStrings.decode(new byte[]{}), 9L);
                        addConstant(ByteStrings.decode(new byte[]{}), 10L);
                        addConstant(ByteStrings.decode(new byte[]{}), 11L);
                        addConstant(ByteStrings.decode(new byte[]{}), 12L);
                        addConstant(ByteStrings.decode(new byte[]{}), 13L);
                        addConstant(ByteStrings.decode(new byte[]{}), 14L);
                        addConstant(ByteStrings.decode(new byte[]{}), 15L);
                        addConstant(ByteStrings.decode(new byte[]{}), 16L);
                        addConstant(ByteStrings.decode(new byte[]{}), 17L);
                        addConstant(ByteStrings.decode(new byte[]{}), 18L);
                        addConstant(ByteStrings.decode(new byte[]{}), 19L);
                        addConstant(ByteStrings.decode(new byte[]{}), 20L);
                    }
                });
    }

    /**
     * No instances can be made from outside; callers use only the registered constants.
     */
    private ProtocolCodeEnum()
    {
    }
}
