/*
 * Event object for storage processing; construction installs a multicast handler on the owning
 * storage.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class PersonalStorage$2 extends Event<StorageProcessedEventHandler> // storageProcessed
{
	final PersonalStorage outer;

	PersonalStorage$2(PersonalStorage outer)
	{
		super();
		this.outer = outer;
		this.outer.storageProcessedHandler = new StorageProcessedMulticastHandler(this);
	}
}
