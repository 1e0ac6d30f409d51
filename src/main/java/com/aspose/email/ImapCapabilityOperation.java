package com.aspose.email;

class ImapCapabilityOperation extends ClientTask
{

    public ImapCapabilityOperation(EmailClient client)
    {
        super(ByteStrings.decode(new byte[] {}), client);
    }

    public ImapCapabilityOperation(IConnection connection)
    {
        super(ByteStrings.decode(new byte[] {}), connection);
    }

    /**
     * Runs the session and stores the connection state as the result.
     * Runtime failures of the session are ignored.
     */
    @Override
    void start()
    {
        try
        {
            new SmtpHandshakeSession(this).run();
        }
        catch (RuntimeException e)
        {

        }

        setResult(getSmtpConnection().isReady());
    }

}
