package com.aspose.email;

/** 
 * List of supported file formats.
 
*/
public final class FileFormatType extends com.aspose.email.system.Enum {
    /** 
     * Unknown file format.
     
     */
    public static final int Unknown = 0;
    /** 
     * File format of a single message based on the Microsoft Compound File (MS-CFB) format.
     
     */
    public static final int Msg = 1;
    /** 
     * Mime format as defined by RFC-822
     
     */
    public static final int Eml = 2;
    /** 
     * Mime Html Format
     
     */
    public static final int Mht = 3;
    /** 
     * Emlx format
     
     */
    public static final int Emlx = 4;
    /** 
     * iCalendar format
     
     */
    public static final int Ics = 5;
    /** 
     * vCard format. Used for contacts.
     
     */
    public static final int Vcf = 6;
    /** 
     * Offline storage format. Used for storing copy of mailbox data locally.
     
     */
    public static final int Ost = 7;
    /** 
     * Personal storage format. Used for storing copy or backup of mailbox data.
     
     */
    public static final int Pst = 8;
    /** 
     * Transport Neutral Encapsulation Format.
     
     */
    public static final int Tnef = 9;
    /** 
     * MBOX file format.
     
     */
    public static final int Mbox = 10;
    /** 
     * OFT file format.
     
     */
    public static final int Oft = 11;

    static {
        register(new SimpleEnum(FileFormatType.class, Integer.class) {
            {
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 0L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 1L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 2L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 3L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 4L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 5L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 6L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 7L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 8L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 9L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 10L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 11L);
            }
        });
    }

    private FileFormatType() {
    }
}
