/*
 * Binds a fixed IMAP command text to a session.
 */
package com.aspose.email;

class ImapBasicCommand extends ImapCommand {
    public ImapBasicCommand(ImapSession session) {
        super(zblb.a(new byte[]{}), session);
    }
}
