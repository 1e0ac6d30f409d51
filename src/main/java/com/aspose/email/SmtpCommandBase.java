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
