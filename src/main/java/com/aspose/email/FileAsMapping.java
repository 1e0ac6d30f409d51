package com.aspose.email;

/** 
 * The mapping of the file as.
 
*/
public final class FileAsMapping extends com.aspose.email.system.Enum {
    /** 
     * The mapping is empty.
     
     */
    public static final long Empty = 0;
    /** 
     * Display name of contact.
     
     */
    public static final long DisplayName = 12289;
    /** 
     * First name of contact.
     
     */
    public static final long FirstName = 14854;
    /** 
     * Last name of contact.
     
     */
    public static final long LastName = 14865;
    /** 
     * Organization of contact.
     
     */
    public static final long Organization = 14870;
    /** 
     * First name, middle name, last name, generation
     
     */
    public static final long FirstMiddleLastGen = 32823;
    /** 
     * Last name, first name, middle name
     
     */
    public static final long LastFirstMiddle = 32791;
    /** 
     * Last first and middle
     
     */
    public static final long LastFirstMiddle2 = 32816;
    /** 
     * Last first and middle
     
     */
    public static final long LastFirstMiddle3 = 32817;
    /** 
     * Org last first middle
     
     */
    public static final long OrgLastFirstMiddle = 32792;
    /** 
     * Org last first middle
     
     */
    public static final long OrgLastFirstMiddle2 = 32818;
    /** 
     * Org last first middle
     
     */
    public static final long OrgLastFirstMiddle3 = 32819;
    /** 
     * Last first middle org
     
     */
    public static final long LastFirstMiddleOrg = 32793;
    /** 
     * Last first middle org
     
     */
    public static final long LastFirstMiddleOrg2 = 32820;
    /** 
     * Last first middle org
     
     */
    public static final long LastFirstMiddleOrg3 = 32821;
    /** 
     * Last first middle. Generation
     
     */
    public static final long LastFirstMiddleGen = 32822;
    /** 
     * Last first middle. Generation
     
     */
    public static final long LastFirstMiddleGen2 = 32824;
    /** 
     * The mapping is the best match of the corresponding properties.
     
     */
    public static final long BestMatch = 4294967293L;
    /** 
     * The mapping is filled according to the current locale.
     
     */
    public static final long AccordingToLocale = 4294967294L;
    /** 
     * The mapping is not set.
     
     */
    public static final long None = 4294967295L;

    static {
        register(new SimpleEnum(FileAsMapping.class, Long.class) {
            {
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 0L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 12289L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 14854L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 14865L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 14870L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 32823L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 32791L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 32816L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 32817L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 32792L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 32818L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 32819L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 32793L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 32820L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 32821L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 32822L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 32824L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 4294967293L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 4294967294L);
                addConstant(com.aspose.email.ByteStrings.decode(new byte[] {}), 4294967295L);
            }
        });
    }

    private FileAsMapping() {
    }
}
