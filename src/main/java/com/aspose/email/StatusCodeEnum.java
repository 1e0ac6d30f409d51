/*
 * Registers five constants, valued 0 to 4, with the shared Enum registry at class load, each name
 * decoded through ByteStrings. No instances can be created from outside the class.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class StatusCodeEnum
    extends Enum
{
    static
    {
        Enum.register(new Enum.SimpleEnum(StatusCodeEnum.class, Integer.class)
                {
                    {
                        addConstant(ByteStrings.decode(new byte[]{}), 0L);
                        addConstant(ByteStrings.decode(new byte[]{}), 1L);
                        addConstant(ByteStrings.decode(new byte[]{}), 2L);
                        addConstant(ByteStrings.decode(new byte[]{}), 3L);
                        addConstant(ByteStrings.decode(new byte[]{}), 4L);
                    }
                });
    }

    private StatusCodeEnum()
    {
    }
}
