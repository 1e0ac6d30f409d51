package com.aspose.email;

/**
 * Represents the type of information contained in MailTips.
 */

public final class MailTipsType extends com.aspose.email.system.Enum {
    /**
     * Specifies that MailTips will get all supported information.
     */
    public static final int All = 1;
    /**
     * Specifies that MailTips will get Out of Office status and message.
     */
    public static final int OutOfOfficeMessage = 2;
    /**
     * Specifies that MailTips will get quota status.
     */
    public static final int MailboxFullStatus = 4;
    /**
     * Specifies that MailTips will get a custom message.
     */
    public static final int CustomMailTip = 8;
    /**
     * Specifies that MailTips will include an external recipient count if
     * applicable.
     */
    public static final int ExternalMemberCount = 16;
    /**
     * Specifies that MailTips will get a total recipient count.
     */
    public static final int TotalMemberCount = 32;
    /**
     * Specifies that MailTips will include the maximum message size that a
     * recipient can accept.
     */

    public static final int MaxMessageSize = 64;
    /**
     * Specifies that MailTips will get information about delivery restrictions
     * for a recipient.
     */
    public static final int DeliveryRestriction = 128;
    /**
     * Specifies that MailTips will get information about the moderation status
     * of the recipients.
     */
    public static final int ModerationStatus = 256;
    /**
     * Specifies that MailTips will get information about the validity of the
     * recipients.
     */
    public static final int InvalidRecipient = 512;
    /**
     * Specifies that MailTips will get information about the scope of the
     * recipient.
     */
    public static final int Scope = 1024;
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MailTipsType.class, Integer.class) {
            {
                addConstant(ResStringDecoder.decode(new byte[]{}), (long) All);
                addConstant(ResStringDecoder.decode(new byte[]{}), (long) OutOfOfficeMessage);
                addConstant(ResStringDecoder.decode(new byte[]{}), (long) MailboxFullStatus);
                addConstant(ResStringDecoder.decode(new byte[]{}), (long) CustomMailTip);
                addConstant(ResStringDecoder.decode(new byte[]{}), (long) ExternalMemberCount);
                addConstant(ResStringDecoder.decode(new byte[]{}), (long) TotalMemberCount);
                addConstant(ResStringDecoder.decode(new byte[]{}), (long) MaxMessageSize);
                addConstant(ResStringDecoder.decode(new byte[]{}), (long) DeliveryRestriction);
                addConstant(ResStringDecoder.decode(new byte[]{}), (long) ModerationStatus);
                addConstant(ResStringDecoder.decode(new byte[]{}), (long) InvalidRecipient);
                addConstant(ResStringDecoder.decode(new byte[]{}), (long) Scope);
            }
        });
    }

    private MailTipsType() {
    }
}
