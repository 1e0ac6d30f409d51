/*
 * An ImapCommand that turns its session's enabled state off during prepare and keeps running while
 * the session is not done. After the base endExecute it sleeps for the delay fixed at
 * construction, then returns the result.
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;

class DelayedExchangeOperation extends ImapCommand
{
    private final int delayMillis;

    public DelayedExchangeOperation(ImapSession session, int delayMillis)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), session);
        this.delayMillis = delayMillis;
    }

    @Override
    public void prepare()
    {
        super.prepare();
        getSession().setEnabled(false);
    }

    @Override
    public boolean shouldContinue()
    {
        return !getSession().isDone();
    }

    @Override
    public Object endExecute(IAsyncResult ar)
    {
        super.endExecute(ar);
        // Zero or negative delays skip the sleep.
        if (delayMillis > 0)
        {
            // pause before the result is handed back
            ThreadSleeper.sleep(delayMillis);
        }
        return getResult();
    }
}
