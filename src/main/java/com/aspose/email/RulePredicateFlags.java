package com.aspose.email;

/**
 * Predicate flags.
*/
public final class RulePredicateFlags extends com.aspose.email.system.Enum
{
    /**
     * The incoming message is not a special message.
    */
    public static final int None = 0;
    /**
     * The incoming message is an approval
                 *            request. An approval request is a message to a user requesting that the user approve
                 *            or disapprove something, such as an expense report.
    */
    public static final int ApprovalRequest = 0x1;
    /**
     * The incoming message is not an approval
                 *            request.
    */
    public static final int NotApprovalRequest = 0x2;
    /**
     * The incoming message was automatically
                 *            forwarded by another client.
    */
    public static final int AutomaticForward = 0x4;
    /**
     * The incoming message was not
                 *            automatically forwarded by another client.
    */
    public static final int NotAutomaticForward = 0x8;
    /**
     * The incoming message was automatically
                 *            replied to by another client.
    */
    public static final int AutomaticReply = 0x10;
    /**
     * The incoming message was not
                 *            automatically replied to by another client.
    */
    public static final int NotAutomaticReply = 0x20;
    /**
     * The incoming message is an encrypted
                 *            message.
    */
    public static final int Encrypted = 0x40;
    /**
     * The incoming message is not an encrypted
                 *            message.
    */
    public static final int NotEncrypted = 0x80;
    /**
     * The incoming message is a meeting
                 *            request.
    */
    public static final int MeetingRequest = 0x100;
    /**
     * The incoming message is not a meeting
                 *            request.
    */
    public static final int NotMeetingRequest = 0x200;
    /**
     * The incoming message is a meeting
                 *            response.
    */
    public static final int MeetingResponse = 0x400;
    /**
     * The incoming message is not a meeting
                 *            response.
    */
    public static final int NotMeetingResponse = 0x800;
    /**
     * The incoming message is a delivery receipt
                 *            or a non-delivery receipt.
    */
    public static final int Ndr = 0x1000;
    /**
     * The incoming message is not a delivery receipt or a
                 *            non-delivery receipt.
    */
    public static final int NotNdr = 0x2000;
    /**
     * The incoming message is a permission-controlled
                 *            message.
    */
    public static final int PermissionControlled = 0x4000;
    /**
     * The incoming message is not a permission-controlled
                 *            message.
    */
    public static final int NotPermissionControlled = 0x8000;
    /**
     * The incoming message has attachments.
    */
    public static final int HasAttachment = 0x10000;
    /**
     * The incoming message does not have
                 *            attachments.
    */
    public static final int HasNotAttachment = 0x20000;
    /**
     * The incoming message is a read
                 *            receipt.
    */
    public static final int ReadReceipt = 0x40000;
    /**
     * The incoming message is not a read
                 *            receipt.
    */
    public static final int NotReadReceipt = 0x80000;
    /**
     * The incoming message is a signed
                 *            message.
    */
    public static final int Signed = 0x100000;
    /**
     * The incoming message is not a signed
                 *            message.
    */
    public static final int NotSigned = 0x200000;
    /**
     * The incoming message is a voice
                 *            mail.
    */
    public static final int Voicemail = 0x400000;
    /**
     * The incoming message is not a voice
                 *            mail.
    */
    public static final int NotVoicemail = 0x800000;
    /**
     * The incoming message was sent to the
                 *            server user.
    */
    public static final int SentToMe = 0x1000000;
    /**
     * The incoming message was not sent to
                 *            the server user.
    */
    public static final int NotSentToMe = 0x2000000;
    /**
     * The incoming message was "Cc'd" to the server
                 *            user.
    */
    public static final int SentCcMe = 0x4000000;
    /**
     * The incoming message was not "Cc'd" to the server
                 *            user.
    */
    public static final int NotSentCcMe = 0x8000000;
    /**
     * The incoming message was sent only to the server
                 *            user.
    */
    public static final int SentOnlyToMe = 0x10000000;
    /**
     * The incoming message was not sent only to the server
                 *            user.
    */
    public static final int NotSentOnlyToMe = 0x20000000;
    /**
     * The incoming message was received only by the
                 *            server user, either by being explicitly specified as one of the primary
                 *            recipients or by being listed as one of the carbon copy recipients.
    */
    public static final int SentToOrCcMe = 0x40000000;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(RulePredicateFlags.class, Integer.class) {{ addConstant(zblb.a(new byte[]{}), 0L); addConstant(zblb.a(new byte[]{}), 0x1L); addConstant(zblb.a(new byte[]{}), 0x2L); addConstant(zblb.a(new byte[]{}), 0x4L); addConstant(zblb.a(new byte[]{}), 0x8L); addConstant(zblb.a(new byte[]{}), 0x10L); addConstant(zblb.a(new byte[]{}), 0x20L); addConstant(zblb.a(new byte[]{}), 0x40L); addConstant(zblb.a(new byte[]{}), 0x80L); addConstant(zblb.a(new byte[]{}), 0x100L); addConstant(zblb.a(new byte[]{}), 0x200L); addConstant(zblb.a(new byte[]{}), 0x400L); addConstant(zblb.a(new byte[]{}), 0x800L); addConstant(zblb.a(new byte[]{}), 0x1000L); addConstant(zblb.a(new byte[]{}), 0x2000L); addConstant(zblb.a(new byte[]{}), 0x4000L); addConstant(zblb.a(new byte[]{}), 0x8000L); addConstant(zblb.a(new byte[]{}), 0x10000L); addConstant(zblb.a(new byte[]{}), 0x20000L); addConstant(zblb.a(new byte[]{}), 0x40000L); addConstant(zblb.a(new byte[]{}), 0x80000L); addConstant(zblb.a(new byte[]{}), 0x100000L); addConstant(zblb.a(new byte[]{}), 0x200000L); addConstant(zblb.a(new byte[]{}), 0x400000L); addConstant(zblb.a(new byte[]{}), 0x800000L); addConstant(zblb.a(new byte[]{}), 0x1000000L); addConstant(zblb.a(new byte[]{}), 0x2000000L); addConstant(zblb.a(new byte[]{}), 0x4000000L); addConstant(zblb.a(new byte[]{}), 0x8000000L); addConstant(zblb.a(new byte[]{}), 0x10000000L); addConstant(zblb.a(new byte[]{}), 0x20000000L); addConstant(zblb.a(new byte[]{}), 0x40000000L); }});
    }

    private RulePredicateFlags() {}
}
