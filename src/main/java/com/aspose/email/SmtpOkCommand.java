package com.aspose.email;

/**
 * Represents a command that expects the reply code 250.
 */
class SmtpOkCommand extends SmtpReplyCommand {

    /**
     * Initializes a new instance of the class.
     *
     * @param connectionHandler the connection handler
     */
    public SmtpOkCommand(ImapSession connectionHandler) {
        super(ByteStrings.decode(new byte[]{}), connectionHandler);
    }

    /**
     * Processes the reply.
     */
    @Override
    public void processReply() {
        super.processReply();
        if (getReplyCode() != 250) {
            throw new SmtpException(getReplyCode(), getReplyText());
        }
    }
}
