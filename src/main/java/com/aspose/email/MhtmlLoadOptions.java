package com.aspose.email;

/**
 * Allows to specify additional options when loading a MailMessage from the MHTML format.
 */
public class MhtmlLoadOptions extends LoadOptions {
    private boolean preserveTnefAttachments;

    /**
     * Initializes a new instance of the MhtmlLoadOptions class.
     */
    public MhtmlLoadOptions() {
        messageFormat = MessageFormat.getMht();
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
}
