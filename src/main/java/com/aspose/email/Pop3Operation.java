package com.aspose.email;

abstract class Pop3Operation extends ClientOperation
{
    public Pop3Operation(String name, ClientSession session)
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

    public Pop3Session getSession()
    {
        return (Pop3Session)super.getBaseSession();
    }

    public Pop3ConnectionManager getState()
    {
        return (Pop3ConnectionManager)super.getStatus();
    }

    @Override
    public ConnectionManager getStatus()
    {
        return getState();
    }

    @Override
    public ClientSession getBaseSession()
    {
        return getSession();
    }
}
