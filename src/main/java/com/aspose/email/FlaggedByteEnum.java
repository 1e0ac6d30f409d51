/*
 * Registers a byte-backed flagged enum with the system Enum registry from the static initializer.
 * The private constructor means the class is never instantiated from outside, so its role here is
 * to carry that registration.
 */
package com.aspose.email;

final class FlaggedByteEnum extends com.aspose.email.system.Enum
{
    static
    {

        // Adds 33 constants whose values cover each integer from 0 to 32 exactly once, in no
        // numeric order; the first argument of each call comes from zblb.a.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(FlaggedByteEnum.class, Byte.class)
        {
            {
                addConstant(zblb.a(new byte[]{}), 23L);
                addConstant(zblb.a(new byte[]{}), 25L);
                addConstant(zblb.a(new byte[]{}), 6L);
                addConstant(zblb.a(new byte[]{}), 3L);
                addConstant(zblb.a(new byte[]{}), 4L);
                addConstant(zblb.a(new byte[]{}), 26L);
                addConstant(zblb.a(new byte[]{}), 2L);
                addConstant(zblb.a(new byte[]{}), 22L);
                addConstant(zblb.a(new byte[]{}), 19L);
                addConstant(zblb.a(new byte[]{}), 20L);
                addConstant(zblb.a(new byte[]{}), 18L);
                addConstant(zblb.a(new byte[]{}), 15L);
                addConstant(zblb.a(new byte[]{}), 16L);
                addConstant(zblb.a(new byte[]{}), 24L);
                addConstant(zblb.a(new byte[]{}), 0L);
                addConstant(zblb.a(new byte[]{}), 28L);
                addConstant(zblb.a(new byte[]{}), 31L);
                addConstant(zblb.a(new byte[]{}), 1L);
                addConstant(zblb.a(new byte[]{}), 27L);
                addConstant(zblb.a(new byte[]{}), 32L);
                addConstant(zblb.a(new byte[]{}), 7L);
                addConstant(zblb.a(new byte[]{}), 8L);
                addConstant(zblb.a(new byte[]{}), 14L);
                addConstant(zblb.a(new byte[]{}), 10L);
                addConstant(zblb.a(new byte[]{}), 9L);
                addConstant(zblb.a(new byte[]{}), 13L);
                addConstant(zblb.a(new byte[]{}), 30L);
                addConstant(zblb.a(new byte[]{}), 5L);
                addConstant(zblb.a(new byte[]{}), 11L);
                addConstant(zblb.a(new byte[]{}), 12L);
                addConstant(zblb.a(new byte[]{}), 17L);
                addConstant(zblb.a(new byte[]{}), 21L);
                addConstant(zblb.a(new byte[]{}), 29L);
            }
        });
    }

    /**
     * Private, so no instance can be created outside the class.
     */
    private FlaggedByteEnum()
    {
    }
}
