package com.aspose.email;

/// Reads the answers the server sends unasked (untagged, with no command of the client).
class ImapUnsolicitedCommand extends ImapCommand {
    public ImapUnsolicitedCommand(ImapSession session) {
        // Adds nothing to ImapCommand beyond its command name and session.
        super(ResourceStringDecoder.decode(new byte[]{}), session);
    }
}
