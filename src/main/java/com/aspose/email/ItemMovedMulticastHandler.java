package com.aspose.email;

import java.util.Iterator;

class ItemMovedMulticastHandler extends ItemMovedEventHandler {
	final PersonalStorage$1 outer;

	ItemMovedMulticastHandler(PersonalStorage$1 outer) {
		super();
		this.outer = outer;
	}

	/** 
	 
	 Invokes all subscribed delegates.
	 
	 @param sender The event sender.
	 @param eventArgs Event arguments data.
	*/
	@Override
	public void invoke(Object sender, ItemMovedEventArgs eventArgs) {
		for (Iterator iterator = this.outer.invocationList.iterator(); iterator.hasNext();) {
			ItemMovedEventHandler handler = (ItemMovedEventHandler) iterator.next();
			handler.invoke(sender, eventArgs);
		}
	}
}
