/*
 * Holds LinkedResources and reports, through the removed event, the content IDs of resources
 * removed with link removal requested. The event's instance initializer installs removedHandler.
 * raiseRemoved calls it only from removeAt and clear, and only when the caller's flag is true.
 * After dispose, the overridden item hooks throw ObjectDisposedException. setItem and insertItem
 * also reject null items with ArgumentNullException.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.io.Closeable;
import java.util.Iterator;

public final class LinkedResourceCollection extends Collection<LinkedResource> implements IDisposable, Closeable {
    /**
     * Assigned by the removed event's instance initializer while the collection is constructed;
     * raiseRemoved reads it.
     */
    EventHandler<LinkedResourceRemovedEventArgs> removedHandler;

    /**
     * Occurs when one or several LinkedResources are removed from collection.
     * Contains ContentIds of the removed LinkedResource(s).
     */
    final Event<EventHandler<LinkedResourceRemovedEventArgs>> removed = new Event<EventHandler<LinkedResourceRemovedEventArgs>>() {
        {
            LinkedResourceCollection.this.removedHandler = new RemovedEventHandler(this);
        }
    };

    private boolean disposed;

    LinkedResourceCollection() {
    }

    /**
     * Disposes each resource and then clears the list. The disposed flag is set only after
     * clearing, and a second call returns at once.
     */
    @Override
    public final void dispose() {
        if (this.disposed)
            return;

        Iterator<LinkedResource> iterator = iterator();
        while (iterator.hasNext()) {
            LinkedResource item = iterator.next();
            item.dispose();
        }

        super.clear();
        this.disposed = true;
    }

    @Override
    public void close() {
        this.dispose();
    }

    /**
     * Removes the linked resource at the given index and, if requested, also the HTML link for it.
     */
    public final void removeAt(int index, boolean removeHtmlLink) {
        // The item is fetched before removal because it can no longer be reached by index
        // afterwards. Its content ID is reported in a one-element list.
        LinkedResource removedResource = get_Item(index);
        super.removeAt(index);
        if (removeHtmlLink) {
            List<String> removedContentIds = new List<String>();
            removedContentIds.add(removedResource.getContentId());
            raiseRemoved(removedContentIds);
        }
    }

    public final void clear(boolean removeHtmlLinks) {
        // Content IDs are gathered before clearing because the items are gone afterwards. With
        // removeHtmlLinks true the event fires even for an empty collection, with an empty list.
        List<String> contentIds = new List<String>();
        Iterator<LinkedResource> iterator = this.iterator();
        while (iterator.hasNext()) {
            LinkedResource attachment = iterator.next();
            contentIds.addItem(attachment.getContentId());
        }
        super.clear();
        if (removeHtmlLinks)
            raiseRemoved(contentIds);
    }

    protected void removeItem(int index) {
      if (disposed) {
          throw new ObjectDisposedException(TypeHelper.of(this).getFullName());
      }
        super.removeAt(index);
    }

    protected void clearItems() {
      if (disposed) {
          throw new ObjectDisposedException(TypeHelper.of(this).getFullName());
      }
        super.clear();
    }

    @Override
    protected void setItem(int index, LinkedResource item) {
      if (disposed) {
          throw new ObjectDisposedException(TypeHelper.of(this).getFullName());
      }
        if (item == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }

        super.setItem(index, item);
    }

    @Override
    public void insertItem(int index, LinkedResource item) {
      if (disposed) {
          throw new ObjectDisposedException(TypeHelper.of(this).getFullName());
      }
        if (item == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }

        super.insertItem(index, item);
    }

    /**
     * Linear scan comparing each content ID with StringHelper.areEqual; an empty collection gives
     * false.
     */
    final boolean containsContentId(String contentID) {
        Iterator<LinkedResource> iterator = this.iterator();
        while (iterator.hasNext()) {
            LinkedResource resource = iterator.next();
            if (StringHelper.areEqual(resource.getContentId(), contentID))
                return true;
        }
        return false;
    }

    private void raiseRemoved(List<String> contentIds) {
        LinkedResourceRemovedEventArgs eventArgs = new LinkedResourceRemovedEventArgs(contentIds);
        // The handler is copied to a local before the null check and the call.
        EventHandler<LinkedResourceRemovedEventArgs> handler = this.removedHandler;
        if (handler != null)
            handler.invoke(this, eventArgs);
    }
}
