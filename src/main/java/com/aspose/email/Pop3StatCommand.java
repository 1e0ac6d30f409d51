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
        if (checkFirst)
        {
            Pop3CapaCommand capaCommand = new Pop3CapaCommand(this);
            capaCommand.run();
        }

        Pop3StatQuery stat = new Pop3StatQuery(this);
        stat.run();
        setResult(new Pop3MailboxInfo((int)stat.getMessageCount(), stat.getOccupiedSize()));
    }
}
