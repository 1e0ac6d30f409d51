package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;

/**
 * A body part of a message as the IMAP server describes it in its BODYSTRUCTURE answer:
 * its part specifier, content type and disposition, content id, description, transfer encoding,
 * size and line count.
 */
class ImapBodyPart {
    /**
     * Read through getPartSpecifier and written through setId. Both use this one field.
     */
    private String id;
    private ContentType contentType;
    private ContentDisposition contentDisposition;
    private String contentId;
    private String description;
    private String transferEncoding;
    /**
     * A long, since a part can be larger than an int holds.
     */
    private long size;
    private int lineCount;
    private int extraCount;

    /** Gets the part specifier of the part ("1", "1.2" and the like; empty for the whole message). */
    final String getPartSpecifier() {
        // Empty means the whole message, and "1.2" means the second child of the first part.
        return id;
    }

    final void setId(String value) {
        id = value;
    }

    final ContentType getContentType() {
        return contentType;
    }

    final void setContentType(ContentType value) {
        contentType = value;
    }

    final ContentDisposition getContentDisposition() {
        return contentDisposition;
    }

    final void setContentDisposition(ContentDisposition value) {
        contentDisposition = value;
    }

    final String getContentId() {
        return contentId;
    }

    final void setContentId(String value) {
        contentId = value;
    }

    final String getDescription() {
        return description;
    }

    final void setDescription(String value) {
        description = value;
    }

    /** Gets the transfer encoding as the server names it. */
    final String getTransferEncoding() {
        return transferEncoding;
    }

    final void setTransferEncoding(String value) {
        transferEncoding = value;
    }

    /**
     * Gets the transfer encoding as a TransferEncoding value: 0 quoted-printable, 1 base64, 2 7bit,
     * 3 8bit; -1 for any other.
     */
    final int getEncodingType() {
        // Null gives -1. Otherwise the trimmed, lower-cased name is looked up, so " Base64 "
        // matches like "base64". The position in encodingNames is the returned value, so that
        // table's order must stay quoted-printable, base64, 7bit, 8bit.
        return transferEncoding == null ? -1 : encodingNames.indexOf(StringHelper.toLowerInvariant(StringHelper.trim(transferEncoding)));
    }

    /** Gets the size of the part in octets. */
    final long getSize() {
        return size;
    }

    final void setSize(long value) {
        size = value;
    }

    /** Gets the number of lines of a text part. */
    final int getLineCount() {
        // Kept for text parts. It stays 0 when never set.
        return lineCount;
    }

    final void setLineCount(int value) {
        lineCount = value;
    }

    final void setExtraCount(int value) {
        extraCount = value;
    }

    // quoted-printable, base64, 7bit, 8bit
    private static final ExtensionTable encodingNames = new ExtensionTable(
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}
