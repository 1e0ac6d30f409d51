package com.aspose.email;

/**
 * Specifies a delivery status notification message action.
 */
public final class DSNAction extends com.aspose.email.system.Enum {
    /**
     * No action.
     */
    public static final int None = 0;
    /**
     * Failed delivery is delayed.
     */
    public static final int Delayed = 1;
    /**
     * The MailMessage is delivered successfully.
     */
    public static final int Delivered = 2;
    /**
     * Expand the recipient address.
     */
    public static final int Expanded = 3;
    /**
     * The MailMessage has failed to be delivered.
     */
    public static final int Failed = 4;
    /**
     * The MailMessage has been relayed or gatewayed to an alternate delivery
     * mailbox type.
     */
    public static final int Relayed = 5;

    static {
        register(new SimpleEnum(DSNAction.class, Integer.class) {
            {
                addConstant(ByteStrings.decode(new byte[]{}), None);
                addConstant(ByteStrings.decode(new byte[]{}), Delayed);
                addConstant(ByteStrings.decode(new byte[]{}), Delivered);
                addConstant(ByteStrings.decode(new byte[]{}), Expanded);
                addConstant(ByteStrings.decode(new byte[]{}), Failed);
                addConstant(ByteStrings.decode(new byte[]{}), Relayed);
            }
        });
    }

    private DSNAction() {
    }
}
