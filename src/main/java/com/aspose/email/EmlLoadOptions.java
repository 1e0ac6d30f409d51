package com.aspose.email;

/**
 * Allows to specify additional options when loading a MailMessage from the EML format.
 */
public class EmlLoadOptions extends LoadOptions {
    /**
     * False by default, so TNEF attachments are decoded unless this is set.
     */
    private boolean preserveTnefAttachments;

    /**
     * Initializes a new instance of the EmlLoadOptions class.
     */
    public EmlLoadOptions() {
        // Ties these options to the EML format.
        messageFormat = MessageFormat.getEml();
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
     * Sets the internal options that are applied to the loaded message.
     */
    final void setContext(TaggedBlob value) {
        // Both setters store the same internal options; the last call wins.
        setInternalOptions(value);
    }

    /**
     * Sets the internal options that are applied to the loaded message.
     */
    final void setTaggedBlob(TaggedBlob value) {
        setInternalOptions(value);
    }
}
