/*
 * Int compression constants, NotDefined -1, None 0 and Deflate 1, registered as a FlaggedEnum in
 * the static block; the private constructor prevents instances.
 */
package com.aspose.email;

/**
 * Compression type enumeration.
 */
 public final class CompressionType extends com.aspose.email.system.Enum
{
    private CompressionType(){}

    /**
     * Not defined
     */
    public final static int NotDefined = -1;

    /**
     * No compression
     */
    public final static int None = 0x00;

    /**
     * Deflate compression
     */
    public final static int Deflate = 0x01;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(CompressionType.class, Integer.class){
            {
                addConstant(ByteStrings.decode(new byte[] {}), NotDefined);
                addConstant(ByteStrings.decode(new byte[] {}), None);
                addConstant(ByteStrings.decode(new byte[] {}), Deflate);
            }
        });
    }
}
