/*
 * Tests the link by running a ConnectionCommand as a child step, then reports whether the
 * connection says it is connected.
 */
package com.aspose.email;

class ConnectionCheckCommand extends Pop3Operation
{
    public ConnectionCheckCommand(IConnection connection)
    {
        super(ByteStrings.decode(new byte[] {}), connection);
    }
    
    /**
     * Initializes a new instance of the ConnectionCheckCommand class.
     *
     * @param client The email client.
     */
    public ConnectionCheckCommand(EmailClient client)
    {
        super(ByteStrings.decode(new byte[] {}), client);
    }
    
    @Override
    void executeCore()
    {
        // Any runtime failure of the child is swallowed, so the result still comes from
        // isConnected() rather than from an exception.
        try
        {
            final ConnectionCommand command = new ConnectionCommand(this);
            command.execute();
        }
        catch (RuntimeException ignored)
        {
        }
        setResult(getConnection().isConnected());
    }
}
