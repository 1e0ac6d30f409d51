package com.aspose.email;

/// Session task that runs a single command expecting the reply code 250.
class SmtpHandshakeSession extends ClientTask {

    /// Initializes a new instance of the <see cref="SmtpHandshakeSession"/> class.
    public SmtpHandshakeSession(ImapConnectionBase connectionHandler) {
        super(ByteStrings.decode(new byte[]{}), connectionHandler);
    }

    /**
     * Initializes a new instance of the class.
     *
     * @param smtpClient the smtp client
     */
    public SmtpHandshakeSession(IConnection smtpClient) {
        super(ByteStrings.decode(new byte[]{}), smtpClient);
    }

    /**
     * Initializes a new instance of the class.
     *
     * @param smtpClient the smtp client
     */
    public SmtpHandshakeSession(EmailClient smtpClient) {
        super(ByteStrings.decode(new byte[]{}), smtpClient);
    }

    /**
     * Initializes a new instance of the class.
     *
     * @param taskRunner the task runner
     */
    public SmtpHandshakeSession(ImapSession taskRunner) {
        super(ByteStrings.decode(new byte[]{}), taskRunner);
    }


    /// Execute command
    @Override
    void start() {
        new SmtpOkCommand(this).execute();
    }

}
