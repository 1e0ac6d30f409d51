package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

/// The item inserted event of an alternate view collection: its handler calls every handler added to it.
class AlternateViewCollectionClosure extends Event<EventHandler>
{
    AlternateViewCollectionClosure(AlternateViewCollection owner)
    {
        owner.itemInsertedHandler = new MulticastEventHandler(this);
    }
}
