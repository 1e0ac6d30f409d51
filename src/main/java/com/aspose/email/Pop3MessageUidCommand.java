/*
 * Returns the unique id for one POP3 message number, taking it from the session uid list. That
 * list is fetched with UidlCommand only when it is not yet cached.
 */
package com.aspose.email;

class Pop3MessageUidCommand extends Pop3Command
{
    private final int messageNumber;

    public Pop3MessageUidCommand(IConnection connection, int messageNumber)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), connection);
        this.messageNumber = messageNumber;
    }

    public Pop3MessageUidCommand(EmailClient client, int messageNumber)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), client);
        this.messageNumber = messageNumber;
    }

    @Override
    void execute()
    {
        Pop3Connection session = getSession();

        if (session.getUidList() == null)
        {
            UidlCommand cmd = new UidlCommand(this);
            cmd.run();
        }

        // If the list is still null after UIDL has run, the result is null instead of an
        // exception.
        setResult(session.getUidList() == null ? null : session.getUidList().getUid(messageNumber));
    }
}
