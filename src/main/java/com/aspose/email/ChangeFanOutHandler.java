/*
 * Handler that passes a single call on to each handler in the owning event's invocation list, in
 * list order, with the same sender and event arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class ChangeFanOutHandler extends EventHandler
{
    final CanExecuteChangedEvent owner;

    ChangeFanOutHandler(CanExecuteChangedEvent owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, EventArgs e)
    {
        for (EventHandler callback : (owner).invocationList)
        {
            callback.invoke(sender, e);
        }
    }
}
