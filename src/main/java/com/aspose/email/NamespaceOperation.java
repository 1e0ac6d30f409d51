/*
 * IMAP session command that, when executed, runs a ResourceLookupTask for the stored namespace
 * path and passes itself as the session. The three constructors differ only in whether they attach
 * to a connection, an email client or a session.
 */
package com.aspose.email;

class NamespaceOperation extends ImapSessionCommand
{

    private final String namespace;

    public NamespaceOperation(IConnection connection, String namespace)
    {
        super(zblb.a(new byte[]{}), connection);
        this.namespace = namespace;
    }

    public NamespaceOperation(EmailClient client, String namespace)
    {
        super(zblb.a(new byte[]{}), client);
        this.namespace = namespace;
    }

    public NamespaceOperation(ImapSession session, String namespace)
    {
        super(zblb.a(new byte[]{}), session);
        this.namespace = namespace;
    }

    @Override
    void execute()
    {
        new ResourceLookupTask(this, this.namespace).run();
    }
}
