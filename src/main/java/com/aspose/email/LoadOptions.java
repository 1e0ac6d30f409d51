package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

import java.nio.charset.Charset;

/**
 * The class allows you to specify some options to load MessageInfoCollection.
 */
public abstract class LoadOptions {
    boolean encodingOverridden = false;
    TextEncoding encoding;
    MessageFormat messageFormat;

    private TaggedBlob internalOptions;

    private boolean preserveEmbeddedMessageFormat;

    /**
     * An optional value of Charset to override MessageInfoCollection encoding
     * setting.
     */
    public final Charset getPrefferedTextEncoding() {
        return TextEncoding.toCharset(getEncoding());
    }

    TextEncoding getEncoding() {
        return encoding;
    }

    public final void setPrefferedTextEncoding(Charset value) {
        setEncoding(TextEncoding.fromCharset(value));
    }

    void setEncoding(TextEncoding value) {
        encoding = value;
    }

    /**
     * Specifies the MailMessage format.
     */
    public final MessageFormat getMessageFormat() {
        return messageFormat;
    }

    public final boolean getPreserveEmbeddedMessageFormat() {
        return preserveEmbeddedMessageFormat;
    }

    public final void setPreserveEmbeddedMessageFormat(boolean value) {
        preserveEmbeddedMessageFormat = value;
    }

    /**
     * For internal use only.
     */
    final TaggedBlob getInternalOptions() {
        return internalOptions;
    }

    final void setInternalOptions(TaggedBlob value) {
        internalOptions = value;
    }
}
