package com.aspose.email;

/** 
 * Specifies type FileCompatibilityMode.
 
*/
public final class FileCompatibilityMode extends com.aspose.email.system.Enum {
    /** 
     * Equivalent to default behavior
     
     */
    public static final int None = 0x00;
    /** 
     * Allows lines terminated by CR only.
     
     */
    public static final int AllowCROnly = 0x01;
    /** 
     * Preserve TnefAttachment as the attachment of MailMessage.
     
     */
    public static final int PreserveTnefAttachments = 0x02;

    static {
        register(new FlaggedEnum(FileCompatibilityMode.class, Integer.class) {
            {
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 0L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 1L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 2L);
            }
        });
    }

    private FileCompatibilityMode() {
    }
}
