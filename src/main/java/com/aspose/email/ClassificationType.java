/*
 * Two int classification values, Focused 0 and Other 1, registered as a SimpleEnum; because an int
 * field defaults to 0, an unset classification reads as Focused.
 */
package com.aspose.email;

/**
 * ClassificationType enumeration.
 */
public final class ClassificationType extends com.aspose.email.system.Enum
{
    /**
     * Message is classified as focused.
     */
    public final static int Focused = 0;

    /**
     * Message is classified as unfocused.
     */
    public final static int Other = 1;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ClassificationType.class, Integer.class){
            {
                addConstant(ByteStrings.decode(new byte[] {}), Focused);
                addConstant(ByteStrings.decode(new byte[] {}), Other);
            }
        });
    }

    private ClassificationType()
    {
    }
}
