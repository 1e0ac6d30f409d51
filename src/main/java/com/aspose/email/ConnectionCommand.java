/*
 * Runs a single SmtpCommand child step, built on this operation, behind constructors that take a
 * connection, a client, a parent operation or a connection base.
 */
package com.aspose.email;

class ConnectionCommand extends Pop3Operation
{
    public ConnectionCommand(ImapConnectionBase connectionBase)
    {
        super(ByteStrings.decode(new byte[] {}), connectionBase.getProvider().getEmailClient());
        // super needs an email client, taken from the base's provider; setConnection then binds
        // this operation to the given base itself.
        setConnection(connectionBase);
    }
    
    public ConnectionCommand(IConnection connection)
    {
        super(ByteStrings.decode(new byte[] {}), connection);
    }
    
    public ConnectionCommand(EmailClient client)
    {
        super(ByteStrings.decode(new byte[] {}), client);
    }
    
    public ConnectionCommand(Pop3Operation parent)
    {
        super(ByteStrings.decode(new byte[] {}), parent);
    }
    
    @Override
    void executeCore()
    {
        final SmtpCommand command = new SmtpCommand(this);
        command.execute();
    }
}
