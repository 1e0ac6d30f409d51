package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

/// The cleared event of an alternate view collection: its handler calls every handler added to it.
class AlternateViewCollectionClosure2 extends Event<EventHandler>
{
    AlternateViewCollectionClosure2(AlternateViewCollection owner)
    {
        owner.clearedHandler = new MulticastEventHandler(this);
    }
}
