package com.aspose.email;

import java.util.Iterator;

class StorageProcessedMulticastHandler extends StorageProcessedEventHandler {
	final PersonalStorage$2 outer;

	StorageProcessedMulticastHandler(PersonalStorage$2 outer) {
		super();
		this.outer = outer;
	}

	/** 
	 
	 Invokes all subscribed delegates.
	 
	 @param sender The event sender.
	 @param eventArgs Event arguments data.
	*/
	@Override
	public void invoke(Object sender, StorageProcessedEventArgs eventArgs) {
		for (Iterator iterator = this.outer.invocationList.iterator(); iterator.hasNext();) {
			StorageProcessedEventHandler handler = (StorageProcessedEventHandler) iterator.next();
			handler.invoke(sender, eventArgs);
		}
	}
}
