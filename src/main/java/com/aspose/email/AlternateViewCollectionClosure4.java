package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

/// The linked resource removed event of an alternate view collection: its handler calls every handler added to it.
class AlternateViewCollectionClosure4 extends Event<EventHandler<LinkedResourceRemovedEventArgs>>
{
    AlternateViewCollectionClosure4(AlternateViewCollection owner)
    {
        owner.linkedResourceRemovedHandler = new LinkedResourceRemovedHandler(this);
    }
}
