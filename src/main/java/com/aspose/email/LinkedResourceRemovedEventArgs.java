package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.collections.generic.List;

/// Event data for the removal of linked resources: the content IDs of the removed resources.
class LinkedResourceRemovedEventArgs extends EventArgs
{
    private final List<String> listContentId;

    public LinkedResourceRemovedEventArgs(List<String> listContentId)
    {
        // The list is kept, not copied, so later changes to it show through getListContentId.
        this.listContentId = listContentId;
    }

    /// The content IDs of the removed resources.
    public final List<String> getListContentId()
    {
        return this.listContentId;
    }
}
