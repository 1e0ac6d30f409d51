package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class MulticastEventHandler extends EventHandler
{
	MulticastEventHandler(final AttachmentCollection$1 outer$)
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
	
	final AttachmentCollection$1 owner;
}
