package com.aspose.email;

/// <summary>
/// Represents SMTP connection. Provides access to the transport, protocol and pipeline
/// </summary>
class TaskOwner extends ImapConnectionBase {
    /// <summary>
    /// Initializes a new instance of the <see cref="TaskOwner"/> class.
    /// </summary>
    /// <param name="entriesById">The entries by id.</param>
    /// <param name="loggers">The loggers.</param>
    TaskOwner(ImapCommandTarget entriesById, AuthenticatorBase[] entriesByName,
              Logger loggers, int timeout, int bufferSize) {
        super(entriesById, entriesByName, loggers, timeout, bufferSize);
        responder = new SmtpIoWorker(this);

    }

    /// <summary>
    /// Gets the name of the type.
    /// </summary>
    /// <value>The name of the type.</value>
    @Override
    protected String getTypeName() {
        return ByteStrings.decode(new byte[]{});
    }

    /**
     * Handles the client.
     *
     * @param taskRunner the task runner
     */
    @Override
    public void handleItem(ImapSession taskRunner) {
        // Initiate connection. Handshake commands.
        SmtpConnector connector = taskRunner == null ? new SmtpConnector(this) : new SmtpConnector(taskRunner);
        connector.execute();
    }


}
