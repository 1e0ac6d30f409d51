package com.aspose.email;

/**
 * Runs one IMAP quota root command for a mailbox. execute builds an ImapGetQuotaRootCommand with
 * this operation as its session, runs it, and stores the array of quota roots, each grouped with
 * its quotas, as the result.
 */
class ImapGetQuotaRootOperation extends ImapSessionCommand
{
    private final String mailbox;

    public ImapGetQuotaRootOperation(IConnection connection, String mailbox) 
	{
        super(ResourceStringDecoder.decode(new byte[] {}), connection);
        this.mailbox = mailbox;
    }

    public ImapGetQuotaRootOperation(EmailClient client, String mailbox) 
	{
        super(ResourceStringDecoder.decode(new byte[] {}), client);
        this.mailbox = mailbox;
    }

    @Override
    void execute()
    {
        ImapGetQuotaRootCommand cmd = new ImapGetQuotaRootCommand(this, mailbox);
        cmd.run();
        setResult(cmd.getQuotaRoots());
    }
}
