package com.aspose.email;

/// The IDLE command (RFC 2177): the server's untagged answers come until the command is done.
class ImapIdleCommand extends ImapCommand {
    public ImapIdleCommand(ImapSession session) {
        // Only the command name and the session are passed, since IDLE takes no arguments.
        super(ResourceStringDecoder.decode(new byte[]{}), session);
    }
}
