package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

/// The item removed event of an alternate view collection: its handler calls every handler added to it.
class AlternateViewCollectionClosure3 extends Event<EventHandler<AlternateViewRemovedEventArgs>>
{
    AlternateViewCollectionClosure3(AlternateViewCollection owner)
    {
        owner.itemRemovedHandler = new MulticastEventHandler((Event) this);
    }
}
