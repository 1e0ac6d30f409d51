/*
 * Event object for item moves; construction installs a multicast handler on the owning storage.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class PersonalStorage$1 extends Event<ItemMovedEventHandler> // itemMoved
{
	final PersonalStorage outer;

	PersonalStorage$1(PersonalStorage outer)
	{
		super();
		this.outer = outer;
		this.outer.itemMovedHandler = new ItemMovedMulticastHandler(this);
	}
}
