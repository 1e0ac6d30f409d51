package com.aspose.email;

/// <summary>
/// Represents SMTP connection that runs no handshake on handling a client.
/// </summary>
class SmtpAsyncConnectionHandler extends TaskOwner {
    /// <summary>
    /// Initializes a new instance of the <see cref="SmtpAsyncConnectionHandler"/> class.
    /// </summary>
    /// <param name="entriesById">The entries by id.</param>
    /// <param name="loggers">The loggers.</param>
    SmtpAsyncConnectionHandler(ImapCommandTarget entriesById, AuthenticatorBase[] entriesByName,
                               Logger loggers, int timeout, int bufferSize) {
        super(entriesById, entriesByName, loggers, timeout, bufferSize);
        responder = new SmtpIoWorker(this);

    }

    /// <summary>
    /// Does nothing for this connection.
    /// </summary>
    /// <param name="clientTask">The client task.</param>
    @Override
    public void handleItem(ImapSession clientTask) {

    }


}
