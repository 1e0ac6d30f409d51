/*
 * Keeps an ordered list of alternate views and reports changes to it through four notification
 * slots: item inserted, item removed, cleared, and linked resource removed. Each mutating override
 * first refuses to run once the collection is disposed, then changes the list through the base
 * collection, then calls a private on... method that invokes the matching handler field if one is
 * set. Inserting or setting a view also subscribes a forwarding handler to that view's
 * linked-resource removal event, so a resource removed from a held view is re-raised as this
 * collection's own notification. Disposal disposes each view, clears the list and only then marks
 * the collection disposed.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.Closeable;

public final class AlternateViewCollection extends Collection<AlternateView> implements IDisposable, Closeable {

    /**
     * Each handler field is what the matching private on... method reads and invokes; while a
     * field is null, that change is reported to nobody. Each paired Event object is constructed
     * with this collection.
     */
    EventHandler itemInsertedHandler;
    final Event<EventHandler> itemInsertedEvent = new AlternateViewCollectionClosure(this);
    EventHandler clearedHandler;
    final Event<EventHandler> clearedEvent = new AlternateViewCollectionClosure2(this);
    EventHandler<AlternateViewRemovedEventArgs> itemRemovedHandler;
    final Event<EventHandler<AlternateViewRemovedEventArgs>> itemRemovedEvent = new AlternateViewCollectionClosure3(this);
    EventHandler<LinkedResourceRemovedEventArgs> linkedResourceRemovedHandler;
    final Event<EventHandler<LinkedResourceRemovedEventArgs>> linkedResourceRemovedEvent = new AlternateViewCollectionClosure4(this);
    /**
     * Set only by dispose; every mutating override checks it and throws ObjectDisposedException
     * once it is true.
     */
    private boolean disposed;

    AlternateViewCollection() {
    }

    /// <summary>
    /// Release all the resources used by the object.
    /// </summary>
    @Override
    public final void dispose() {
        // The guard makes a second dispose call do nothing, including the clear that would
        // otherwise throw on an already disposed collection.
        if (!disposed) {
            for (AlternateView alternateView : this) {
                // Asks the view's linked-resource removal event to drop a handler that forwards to
                // handleLinkedResourceRemoved, and then disposes the view itself.
                alternateView.getLinkedResources().removed.remove(new EventHandler() {

                    @Override
                    public String getDelegateId() {
                        // The delegate id combines this handler instance's identity hash with a
                        // decoded suffix.
                        return String.valueOf(System.identityHashCode(this)) + ResourceStringDecoder.decode(new byte[]{});
                    }

                    public void handleLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                        AlternateViewCollection.this.handleLinkedResourceRemoved(sender, e);
                    }

                    @Override
                    public void invoke(Object sender, EventArgs e) {
                        handleLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
                    }
                });
                alternateView.dispose();
            }
            // Clearing has to happen before disposed is set, because clear throws once the flag is
            // true; it also raises the cleared notification.
            this.clear();
            this.disposed = true;
        }
    }

    @Override
    public void close() {
        // Delegating to dispose lets the collection be used in try-with-resources with the same
        // single-run behavior.
        this.dispose();
    }

    @Override
    public void clear() {
        if (disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectHelper.getType(this).getName());
        }
        super.clear();
        // The notification fires after the base list is emptied, so a cleared handler sees an
        // empty collection.
        onCleared();
    }


    @Override
    public void removeAt(int index) {
        if (disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectHelper.getType(this).getName());
        }

        // The view is read before removal so it can be passed in the removed-event arguments;
        // after removal that index would hold the next view.
        AlternateView alternateView = this.get_Item(index);
        super.removeAt(index);
        onItemRemoved(alternateView);
    }

    /**
     * Same steps as removeAt: disposal check, capture the view, remove it through the base list,
     * then raise the removed notification.
     */
    protected void removeItem(int index) {
        if (disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectHelper.getType(this).getName());
        }

        AlternateView alternateView = this.get_Item(index);
        super.removeAt(index);
        onItemRemoved(alternateView);
    }

    /**
     * Mirrors clear: disposal check, empty the base list, then raise the cleared notification.
     */
    protected void clearItems() {
        if (disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectHelper.getType(this).getName());
        }

        super.clear();
        onCleared();
    }

    @Override
    protected void setItem(int index, AlternateView item) {
        if (disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectHelper.getType(this).getName());
        }

        // A null view is rejected before the list is touched, so a failed call leaves the
        // collection unchanged.
        if (item == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        super.setItem(index, item);
        // Subscribes the new view's linked resources so their removals are forwarded through
        // handleLinkedResourceRemoved to this collection's subscribers.
        item.getLinkedResources().removed.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return String.valueOf(System.identityHashCode(this)) + ResourceStringDecoder.decode(new byte[]{});
            }

            public void handleLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                AlternateViewCollection.this.handleLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handleLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });

    }

    @Override
    public void insertItem(int index, AlternateView item) {
        if (disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectHelper.getType(this).getName());
        }

        if (item == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // The item-inserted notification is raised only after the view is stored and subscribed,
        // so handlers see the view in place and wired.
        super.insertItem(index, item);
        item.getLinkedResources().removed.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return String.valueOf(System.identityHashCode(this)) + ResourceStringDecoder.decode(new byte[]{});
            }

            public void handleLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
                AlternateViewCollection.this.handleLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handleLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });

        onItemInserted();
    }

    /**
     * Adapter for the per-view subscriptions; it drops the original sender, and
     * onLinkedResourceRemoved reports this collection as sender instead.
     */
    private void handleLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs args) {
        onLinkedResourceRemoved(args);
    }

    /**
     * Linear scan in list order that skips views without a content type and compares media types
     * with StringHelper.areEqual; for views with media types text/plain and text/html, a query for
     * text/html returns true at the second view.
     */
    final boolean hasMediaType(String contentType) {
        for (AlternateView alternateView : this) {
            if (alternateView.getContentType() != null &&
                StringHelper.areEqual(alternateView.getContentType().getMediaType(), contentType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same scan as hasMediaType but returns the first matching view, so with two text/html views
     * the earlier one wins; returns null when none match.
     */
    final AlternateView findByMediaType(String contentType) {
        for (AlternateView alternateView : this) {
            if (alternateView.getContentType() != null &&
                StringHelper.areEqual(alternateView.getContentType().getMediaType(), contentType)) {
                return alternateView;
            }
        }

        return null;
    }

    private void onLinkedResourceRemoved(LinkedResourceRemovedEventArgs args) {
        // The handler is copied to a local before the null check and call, so a reset of the field
        // between the two cannot cause a NullPointerException.
        EventHandler<LinkedResourceRemovedEventArgs> eventHandler = linkedResourceRemovedHandler;
        if (eventHandler != null) {
            eventHandler.invoke(this, args);
        }
    }

    private void onCleared() {
        EventHandler eventHandler = clearedHandler;
        if (eventHandler != null) {
            eventHandler.invoke(this, EventArgs.Empty);
        }
    }

    private void onItemRemoved(AlternateView item) {
        // The arguments carry the removed view and are built even when no handler is set.
        AlternateViewRemovedEventArgs args = new AlternateViewRemovedEventArgs(item);
        EventHandler<AlternateViewRemovedEventArgs> eventHandler = itemRemovedHandler;
        if (eventHandler != null) {
            eventHandler.invoke(this, args);
        }
    }

    private void onItemInserted() {
        EventHandler eventHandler = itemInsertedHandler;
        if (eventHandler != null) {
            eventHandler.invoke(this, EventArgs.Empty);
        }
    }

}
