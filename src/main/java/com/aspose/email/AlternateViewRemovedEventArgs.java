package com.aspose.email;

import com.aspose.email.system.EventArgs;

/// Event data for the removal of an alternate view from a collection.
class AlternateViewRemovedEventArgs extends EventArgs
{
    private final AlternateView alternateView;

    public AlternateViewRemovedEventArgs(AlternateView alternateView)
    {
        this.alternateView = alternateView;
    }

    /// The alternate view that was removed.
    public final AlternateView getAlternateView()
    {
        return this.alternateView;
    }
}
