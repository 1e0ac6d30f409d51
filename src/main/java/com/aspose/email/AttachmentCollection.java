/*
 * Keeps a message's attachments as an ordered collection that stamps each inserted or replacing
 * attachment with an ever-increasing index. It raises a change notification after each removeItem,
 * clearItems, setItem or insertItem, and these throw ObjectDisposedException once the collection
 * is disposed. Disposing first disposes every attachment. Helpers find attachments by content ID
 * and join their display names, falling back to a header read from an attachment's own stream.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** Deals with adding attachments, emptying and checking whether an attachment is already added*/
public final class AttachmentCollection extends com.aspose.email.system.collections.objectmodel.Collection<Attachment> implements IDisposable, java.io.Closeable 
{
        private boolean disposed;

        /**
         * Never decreases or resets, even on clear, so indices stay unique for the collection's
         * life: A gets 0, B gets 1, A is removed, and C then gets 2.
         */
        private int nextIndex;

        /**
         * Assigned by the itemsChanged initializer; onChanged invokes it.
         */
        EventHandler changedHandler;

        AttachmentCollection()
        {
        }

        @Override
        public final void dispose()
        {
                // A repeat dispose returns here without touching the attachments again.
                if (disposed) return;

                for (Attachment attachment : this)
                {
                    attachment.dispose();
                }

                this.clear();
                // Set last because clearItems throws once this flag is true.
                disposed = true;
        }

        @Override
        public void close()
        {
            dispose();
        }

        /** Deletes an attachment at the specified position from the attachment collection
         * @param index position of the attachment in the collection
         */
        protected void removeItem(int index)
        {
                if (disposed)
                {
                        throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.ObjectTypes.getType(this).getName());
                }

                // The notification is raised only after the removal succeeds; if removeAt throws,
                // no change is reported.
                super.removeAt(index);
                onChanged();
        }

        /** Deletes all items from the attachment collection */
        protected void clearItems()
        {
                if (disposed)
                {
                        throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.ObjectTypes.getType(this).getName());
                }

                super.clear();
                onChanged();
        }

        @Override
        protected void setItem(int index, Attachment item)
        {
                if (disposed)
                {
                        throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.ObjectTypes.getType(this).getName());
                }

                if (item == null)
                {
                        throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
                }

                // The replacing item gets a fresh index, as with insertItem; the replaced item
                // keeps its old one.
                item.index = nextIndex++;
                super.setItem(index, item);
                onChanged();
        }

        /** Inserts an item into the attachment collection
         * @param index the position at which the attachment is inserted
         * @param item the attachment
         */
        @Override
        public void insertItem(int index, Attachment item)
        {
                if (disposed)
                {
                        throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.ObjectTypes.getType(this).getName());
                }

                if (item == null)
                {
                        throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
                }

                item.index = nextIndex++;
                super.insertItem(index, item);
                onChanged();
        }


        final String joinNames()
        {
            com.aspose.email.internal.ae.TextBuilder names = new com.aspose.email.internal.ae.TextBuilder();
            String name;

            // An empty or missing item list yields an empty string.
            if ((this.get_Items() == null) || (this.get_Items().size() == 0))
                return com.aspose.email.internal.b.StringHelper.EMPTY;

            for (int i = 0; i < this.get_Items().size(); i++)
            {
                // getName is used unless the name is empty and the media type equals one fixed
                // value; only then is the name read from the content through getContentName.
                if ((!com.aspose.email.internal.b.StringHelper.isNullOrEmpty(this.get_Items().get_Item(i).getName())) ||
                   (!ByteStrings.decode(new byte[] {}).equals(this.get_Items().get_Item(i).getContentType().getMediaType())))
                {
                    name = this.get_Items().get_Item(i).getName();
                }
                else name = getContentName(this.get_Items().get_Item(i));
                // The first name is appended as is; each later one passes through a format string,
                // which supplies any separator.
                names.append(((i == 0) ? name : com.aspose.email.internal.b.StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { name })));
            }

            return names.toString();
        }

        private static String getContentName(Attachment msgAtt)
        {
                String subject;

                // Any RuntimeException while parsing headers yields an empty string, so one
                // unreadable attachment does not fail joinNames.
                try
                {
                    MessageHeaderReader messageBase = new MessageHeaderReader(msgAtt.getStream());
                    // Reads the header at index 30 of HeaderNames from the attachment's stream.
                    subject = messageBase.getHeaders().get_Item(HeaderNames.get(30));
                }
                catch (RuntimeException e)
                {
                        subject = com.aspose.email.internal.b.StringHelper.EMPTY;
                }

                return subject;
        }

        /**
         * getContentId generates and stores an ID for any attachment without one, so this scan can
         * assign IDs. id should be unbracketed, since getContentId strips the brackets.
         */
        final boolean containsContentId(String id)
        {
            for (Attachment attachment : this)
            {
                if (StringHelper.equals(attachment.getContentId(), id))
                    return true;
            }

            return false;
        }

        final void removeByContentId(String contentId)
        {
                Attachment attachment = null;

                for (Attachment attachmentItem : this)
                {
                        // The loop does not stop at a match, so the last matching attachment is
                        // the one removed; earlier ones with the same ID stay.
                        if (StringHelper.equals(attachmentItem.getContentId(), contentId))
                        {
                                attachment = attachmentItem;
                        }
                }

                if (attachment != null)
                {
                        removeItem(attachment);
                }
        }

        /**
         * This instance initializer runs at construction and wires changedHandler to an
         * EventDispatcher over this event, so onChanged dispatches through it.
         */
        final Event<EventHandler> itemsChanged = new Event<EventHandler>()
        {
            // change notifications are dispatched through the handlers of this event
            {
                changedHandler = new EventDispatcher(this);
            }
        };

        private void onChanged()
        {
            // The local copy makes the null check and the invoke act on the same handler even if
            // the field changes in between.
            EventHandler d = changedHandler;

            if (d != null)
                d.invoke(this, EventArgs.Empty);
      }
}
