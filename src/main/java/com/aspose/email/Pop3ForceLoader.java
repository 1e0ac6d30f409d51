/*
 * A command that completes at once, because onStart only marks it completed.
 */
package com.aspose.email;

class Pop3ForceLoader extends SmtpCommandBase
{
    public Pop3ForceLoader(ImapSession session)
    {
        super("", session);
    }
    
    @Override
    public void onStart()
    {
        setCompleted(true);
    }
}
