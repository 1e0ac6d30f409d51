package com.aspose.email;

/**
 * Allows to specify additional options when loading a MailMessage from the MSG format.
 */
public class MsgLoadOptions extends LoadOptions {
    /**
     * All four options start as false.
     */
    private boolean keepOriginalEmailAddresses;
    private boolean preserveTnefAttachments;
    private boolean decodeSignedContent;
    private boolean decodeClearSignedContent;

    /**
     * Initializes a new instance of the MsgLoadOptions class.
     */
    public MsgLoadOptions() {
        // Fixes the format of these options to MSG, whatever the base class starts with.
        messageFormat = MessageFormat.getMsg();
    }

    /**
     * Gets or sets whether the email addresses are kept as they are written in the message.
     */
    public final boolean getKeepOriginalEmailAddresses() {
        return keepOriginalEmailAddresses;
    }

    public final void setKeepOriginalEmailAddresses(boolean value) {
        keepOriginalEmailAddresses = value;
    }

    /**
     * Gets or sets whether TNEF attachments are kept as they are instead of being decoded.
     */
    public final boolean getPreserveTnefAttachments() {
        return preserveTnefAttachments;
    }

    public final void setPreserveTnefAttachments(boolean value) {
        preserveTnefAttachments = value;
    }

    /**
     * Gets or sets whether the content of an opaque signed message is decoded.
     */
    public final boolean getDecodeSignedContent() {
        return decodeSignedContent;
    }

    public final void setDecodeSignedContent(boolean value) {
        decodeSignedContent = value;
    }

    /**
     * Gets or sets whether the content of a clear signed message is decoded.
     */
    public final boolean getDecodeClearSignedContent() {
        return decodeClearSignedContent;
    }

    public final void setDecodeClearSignedContent(boolean value) {
        decodeClearSignedContent = value;
    }
}
