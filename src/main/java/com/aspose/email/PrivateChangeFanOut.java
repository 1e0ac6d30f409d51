/*
 * Handler installed by InternalChangedEvent; each call invokes every handler in that event's
 * invocation list with the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class PrivateChangeFanOut extends EventHandler
{
    final InternalChangedEvent owner;

    PrivateChangeFanOut(InternalChangedEvent owner)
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
