package com.aspose.email;

/**
 * Contains a list of settings that specify the delivery notification options
 * for the
 * {@link com.aspose.email.MailMessage}.
 */
public final class DeliveryNotificationOptions extends com.aspose.email.system.Enum {
    /**
     * No delivery transaction information will be returned.
     */
    public static final int None = 0;
    /**
     * A delivery receipt will be returned if the message is successfully
     * delivered.
     */
    public static final int OnSuccess = 0x0001;
    /**
     * A delivery receipt will be returned if the message fails to arrive at the
     * recipient's mailbox.
     */
    public static final int OnFailure = 0x0002;
    /**
     * A delivery receipt will be returned if the message is not delivered
     * within a reasonable amount of time.
     */
    public static final int Delay = 0x0004;
    /**
     * No delivery receipt will be returned, even in the ase that the message
     * fails to arrive at the recipient's mailbox.
     */
    public static final int Never = 0x08000000;

    static {
        register(new FlaggedEnum(DeliveryNotificationOptions.class, Integer.class) {
            {
                addConstant(ByteStrings.decode(new byte[]{}), None);
                addConstant(ByteStrings.decode(new byte[]{}), OnSuccess);
                addConstant(ByteStrings.decode(new byte[]{}), OnFailure);
                addConstant(ByteStrings.decode(new byte[]{}), Delay);
                addConstant(ByteStrings.decode(new byte[]{}), Never);
            }
        });
    }

    private DeliveryNotificationOptions() {
    }
}
