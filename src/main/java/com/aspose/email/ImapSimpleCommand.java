/*
 * An IMAP command with fixed resource-decoded text and no behaviour beyond its base class.
 */
package com.aspose.email;

class ImapSimpleCommand extends ImapCommand {
    public ImapSimpleCommand(ImapSession session) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
    }
}
