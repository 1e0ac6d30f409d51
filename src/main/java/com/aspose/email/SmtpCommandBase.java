package com.aspose.email;

class SmtpCommandBase extends StreamTask
{
    protected volatile ChunkBuffer result;
    
    public SmtpCommandBase(String name, ImapSession session)
    {
        super(name, true, session);
    }
    
    public SmtpCommandBase(String name, ImapSession session, String argument)
    {
        super(name, true, session, argument);
    }
    
    // the commands of this base are POP3 ones: their session is the POP3 connection
    @Override
    public Pop3Connection getSession()
    {
        return (Pop3Connection) getConnectionBase();
    }

    // the status line of the response, as soon as the response is there (before loadResult)
    public final ChunkBuffer getResponse()
    {
        return getResults() != null && getResults().length > 0 ? getResults()[0] : new ChunkBuffer();
    }

    public final ChunkBuffer getResult()
    {
        return this.result;
    }
    
    @Override
    public void loadResult()
    {
        result = getResults() != null && getResults().length > 0 ? getResults()[0] : new ChunkBuffer();
    }
}
