/*
 * Forwards each invocation to every handler in the owning event's invocation list, in iteration
 * order, with the same sender and arguments. The list is read on each call, so handlers added
 * later are included.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class MulticastEventHandler extends EventHandler
{
	MulticastEventHandler(final com.aspose.email.system.Event<EventHandler> outer$)
	{
		this.owner = outer$;	
	}
	
	@Override
	public void invoke(Object sender, EventArgs e) 
	{
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) 
        {
            EventHandler eh = (EventHandler) iterator.next();
            eh.invoke(sender, e);
        }		
	}
	
	final com.aspose.email.system.Event<EventHandler> owner;
}
