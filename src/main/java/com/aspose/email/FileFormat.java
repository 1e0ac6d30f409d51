package com.aspose.email;

/** 
 * Defines types for actively supported file formats
 
*/
public final class FileFormat extends com.aspose.email.system.Enum {
    /** 
     * Specifies PST file format
     
     */
    public static final int Pst = 0;
    /** 
     * Specifies OST file format
     
     */
    public static final int Ost = 1;

    static {
        register(new SimpleEnum(FileFormat.class, Integer.class) {
            {
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 0L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 1L);
            }
        });
    }

    private FileFormat() {
    }
}
