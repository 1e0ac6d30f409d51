/*
 * Runs one IMAP quota command for a mailbox. execute builds an ImapGetQuotaCommand with this
 * operation as its session, runs it, and stores the array of parsed quotas as the result.
 */
package com.aspose.email;

/**
 * The mailbox is fixed at construction and is passed on unchanged to the command that execute
 * creates.
 */
class ImapGetQuotaOperation extends ImapSessionCommand
{
    private final String mailbox;

    public ImapGetQuotaOperation(IConnection connection, String mailbox) 
	{
        super(ResourceStringDecoder.decode(new byte[] {}), connection);
        this.mailbox = mailbox;
    }

    public ImapGetQuotaOperation(EmailClient client, String mailbox) 
	{
        super(ResourceStringDecoder.decode(new byte[] {}), client);
        this.mailbox = mailbox;
    }

    @Override
    void execute()
    {
        ImapGetQuotaCommand cmd = new ImapGetQuotaCommand(this, mailbox);
        cmd.run();
        setResult(cmd.getQuotas());
    }
}
