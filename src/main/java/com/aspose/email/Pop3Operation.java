/*
 * Serves as the base for POP3 client operations. It passes each constructor form to
 * ClientOperation and routes perform through executeCore to execute. getSession and getState cast
 * the base session and status to their POP3 types, and the getBaseSession and getStatus overrides
 * return these casts.
 */
package com.aspose.email;

abstract class Pop3Operation extends ClientOperation
{
    public Pop3Operation(String name, ImapConnectionBase session)
    {
        super(name, session);
    }

    public Pop3Operation(String name, IConnection connection)
    {
        super(name, connection);
    }

    public Pop3Operation(String name, Pop3Operation operation)
    {
        super(name, operation);
    }

    public Pop3Operation(String name, EmailClient emailClient)
    {
        super(name, emailClient);
    }

    // the POP3 operations do their work in executeCore, or in execute
    @Override
    void perform()
    {
        executeCore();
    }

    /**
     * Subclasses may override this hook, and by default it simply runs execute.
     */
    void executeCore()
    {
        execute();
    }

    public Pop3Connection getSession()
    {
        // The cast fails with a ClassCastException if the base session is not a Pop3Connection.
        return (Pop3Connection)super.getBaseSession();
    }

    public Pop3ConnectionManager getState()
    {
        return (Pop3ConnectionManager)super.getStatus();
    }

    @Override
    public ImapCommandTarget getStatus()
    {
        return getState();
    }

    @Override
    public ImapConnectionBase getBaseSession()
    {
        return getSession();
    }
}
