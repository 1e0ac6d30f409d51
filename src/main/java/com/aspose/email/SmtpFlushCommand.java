package com.aspose.email;

/// <summary>
/// Represents the command executed before the greeting of the server.
/// </summary>
class SmtpFlushCommand extends SmtpReplyCommand {

    /**
     * Initializes a new instance of the class.
     *
     * @param taskRunner the task runner
     */
    public SmtpFlushCommand(ImapSession taskRunner) {
        super(ByteStrings.decode(new byte[]{}), taskRunner);
    }

    @Override
    public void send() {
        send(true);
    }
}
