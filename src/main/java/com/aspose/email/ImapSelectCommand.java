package com.aspose.email;

/// The command that checks the selected folder (its state is kept by the connection).
class ImapSelectCommand extends ImapCommand {
    public ImapSelectCommand(ImapSession session) {
        // Adds nothing to ImapCommand beyond its command name and session.
        super(ResourceStringDecoder.decode(new byte[]{}), session);
    }
}
