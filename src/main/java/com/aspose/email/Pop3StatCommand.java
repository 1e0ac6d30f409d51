/*
 * Returns mailbox statistics. It can first run a capabilities command, then runs Pop3StatCommand2
 * and wraps its message count and mailbox size in a Pop3MailboxInfo.
 */
package com.aspose.email;

class Pop3StatCommand extends Pop3Command
{
    private final boolean checkFirst;

    public Pop3StatCommand(IConnection connection, boolean checkFirst)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), connection);
        this.checkFirst = checkFirst;
    }

    public Pop3StatCommand(EmailClient client, boolean checkFirst)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), client);
        this.checkFirst = checkFirst;
    }

    public Pop3StatCommand(Pop3Command parentCommand, boolean checkFirst)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), parentCommand);
        this.checkFirst = checkFirst;
    }

    @Override
    void execute()
    {
        // When checkFirst is set, a capabilities exchange with the server comes before the
        // statistics are read.
        if (checkFirst)
        {
            CapaCommand capaCommand = new CapaCommand(this);
            capaCommand.run();
        }

        Pop3StatCommand2 stat = new Pop3StatCommand2(this);
        stat.run();
        // The message count is narrowed to int, while the mailbox size is passed on as returned.
        setResult(new Pop3MailboxInfo((int)stat.getMessageCount(), stat.getMailboxSize()));
    }
}
