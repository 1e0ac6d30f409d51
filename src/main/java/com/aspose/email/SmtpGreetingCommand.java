package com.aspose.email;

/// Command issued before the connection is switched to a secure stream; expects the reply code 220.
class SmtpGreetingCommand extends SmtpReplyCommand {
    /// Initializes a new instance of the <see cref="SmtpGreetingCommand"/> class.
    public SmtpGreetingCommand(ImapSession connectionHandler) {
        super(ByteStrings.decode(new byte[]{}), connectionHandler);
    }

    /// Processes the reply.
    @Override
    public void processReply() {
        super.processReply();
        switch (getReplyCode()) {
            case 220:
                break;
            default:
                if (getReplyCode() < 400)
                    throw new SmtpException("The server committed a protocol violation.", getReplyText());
                throw new SmtpException(getReplyCode(), getReplyText(), true);
        }
    }
}
