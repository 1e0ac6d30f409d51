/*
 * An IMAP session command carrying a name. execute runs an ImapFolderLookupCommand for that name,
 * built on this command, and adopts its result as its own.
 */
package com.aspose.email;

class NamedRequest extends ImapSessionCommand
{
    private final String name;

    public NamedRequest(IConnection connection, String name)
    {
        super(zblb.a(new byte[]{}), connection);
        this.name = name;
    }

    public NamedRequest(EmailClient client, String name)
    {
        super(zblb.a(new byte[]{}), client);
        this.name = name;
    }

    public NamedRequest(ImapSession imapsession, String name)
    {
        super(zblb.a(new byte[]{}), imapsession);
        this.name = name;
    }

    @Override
    void execute()
    {
        // run() returns before getResult is read, so the lookup's outcome is passed straight on
        // through setResult.
        ImapFolderLookupCommand iIMAPCmdCreateFolder = new ImapFolderLookupCommand(this, name);
        iIMAPCmdCreateFolder.run();
        setResult(iIMAPCmdCreateFolder.getResult());
    }
}
