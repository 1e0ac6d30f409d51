package com.aspose.email;

/**
 * Represents the result of checking whether a message is a delivery status (bounce) notification.
 */
public class BounceResult
{
    /**
     * Each field stays at its default (false, 0 or null) until the package sets it.
     */
    private boolean bounced;
    private int action;
    private String recipient;
    private String status;
    private String reason;
    private MailMessage attachedMessage;

    /**
     * Callers outside the package only read results, because the constructor and setters are
     * package-private.
     */
    BounceResult()
    {
    }

    /**
     * Gets a value indicating whether the message is a bounce notification.
     */
    public final boolean isBounced()
    {
        return bounced;
    }

    final void setBounced(boolean value)
    {
        bounced = value;
    }

    /**
     * Gets the action of the notification (failed, delayed, delivered, relayed, expanded, ...).
     */
    public final int getAction()
    {
        // This class does not define what the values mean.
        return action;
    }

    final void setAction(int value)
    {
        action = value;
    }

    /**
     * Gets the recipient whose delivery the notification reports.
     */
    public final String getRecipient()
    {
        return recipient;
    }

    final void setRecipient(String value)
    {
        recipient = value;
    }

    /**
     * Gets the delivery status code.
     */
    public final String getStatus()
    {
        return status;
    }

    final void setStatus(String value)
    {
        status = value;
    }

    /**
     * Gets the reason of the failure.
     */
    public final String getReason()
    {
        return reason;
    }

    final void setReason(String value)
    {
        reason = value;
    }

    /**
     * Gets the original message attached to the notification, when there is one.
     */
    public final MailMessage getAttachedMessage()
    {
        // This is null when no message was attached or none was set.
        return attachedMessage;
    }

    final void setAttachedMessage(MailMessage value)
    {
        attachedMessage = value;
    }
}
