/*
 * Registers, from a static initializer, thirty named long constants under this enum-like class
 * through a SimpleEnum registry. Each name comes from ByteStrings.decode, and the values are the
 * numbers listed. The class has no instance members and cannot be created, so the constants exist
 * only through the registration that runs when the class is first initialized.
 */
package com.aspose.email;

 final class NamedPropertyIds extends com.aspose.email.system.Enum {
    /**
     * The private constructor blocks instances; the constants are reached only through the Enum
     * registry.
     */
    private NamedPropertyIds() {}

    static {
        // The anonymous SimpleEnum subclass adds its constants in an instance initializer, so they
        // are all in place by the time register receives the object.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NamedPropertyIds.class, Integer.class) {
            {
                // Each constant pairs a decoded name with its long value, and the order of these
                // calls is the order in which the constants are added.
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 561158));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 430087));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 491528));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 32768));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 98308));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 229381));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 229382));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 425991));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 98313));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 163852));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 294925));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 229408));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 430083));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 430084));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 460288));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 393216));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 393217));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 393728));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 196614));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 196615));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 327688));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 262153));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 425999));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 98320));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 426001));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 229394));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 229395));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 430081));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 430082));
                addConstant(ByteStrings.decode(new byte[] {}),
                        Long.valueOf((long) 430085));
            }

        });
    }
}
