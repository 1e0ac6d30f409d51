/*
 * Wraps an IMAP session and a file name in a byte stream whose isReadOnly always reports true.
 */
package com.aspose.email;

class NamedByteStream extends ByteStreamBase {

    public NamedByteStream(ImapSession session, String filename) {
        super(ByteStrings.decode(new byte[]{}), session, filename);
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }
}
