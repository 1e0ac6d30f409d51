/*
 * Keeps a MailMessage consistent with its alternate view, linked resource and attachment
 * collections by reacting to their change events. Each handler clears a header or a cached body
 * field as needed and then calls finishBuilding, so every handled change ends in a rebuild.
 * onAlternateViewRemoved looks up the removed view's media type in the static mediaTypeIndex table
 * and clears textBody or htmlBody depending on the matched position. unSubscribeFromEvents passes
 * handlers to the remove methods of six collection events. MessageEnumerator lets the message
 * enumerate as a one-element sequence of itself.
 */
package com.aspose.email;
import com.aspose.email.internal.b.RandomIdGenerator;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.core.EncodingHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

import java.io.Closeable;

/**
 * Represents an email message.
 */
public class MailMessage extends MailMessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage>, Closeable {

    /**
     * Built once per instance from a fresh GUID, the current time as a long time string and an
     * encoded random id. Decoded resource strings sit between the three parts, and the GUID and
     * random parts keep messages created at the same moment apart.
     */
    private final String uniqueId = StringHelper.concat(new String[]{
            com.aspose.email.internal.b.Guid.newGuid().toString(),
            ResourceStringDecoder.decode(new byte[]{}),
            DateTime.getNow().toLongTimeString(),
            ResourceStringDecoder.decode(new byte[]{}),
            EncodingHelper.encode(new RandomIdGenerator().next())});
    private static final String blankValue = ResourceStringDecoder.decode(new byte[]{});
    private static final String blankText = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Each of the six calls passes a new anonymous handler to remove. The handler carries a
     * delegate id from getDelegateId, and its invoke forwards to the matching private handler of
     * this message.
     */
    protected void unSubscribeFromEvents() {
        getAlternateViews().clearedEvent.remove(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ResourceStringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                MailMessage.this.onAlternateViewsCleared(sender, args);
            } });
        getAlternateViews().itemRemovedEvent.remove(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ResourceStringDecoder.decode(new byte[]{});
            }

            // Typed adapter: invoke casts the generic EventArgs to AlternateViewRemovedEventArgs
            // before calling onAlternateViewRemoved, so any other args type raises
            // ClassCastException.
            public void onRemoved(Object sender, AlternateViewRemovedEventArgs args) {
                MailMessage.this.onAlternateViewRemoved(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                onRemoved(sender, (AlternateViewRemovedEventArgs) args);
            } });
        getAlternateViews().linkedResourceRemovedEvent.remove(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ResourceStringDecoder.decode(new byte[]{});
            }

            // Same adapter pattern as above, casting to LinkedResourceRemovedEventArgs before
            // forwarding.
            public void onRemoved(Object sender, LinkedResourceRemovedEventArgs args) {
                MailMessage.this.onLinkedResourceRemoved(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                onRemoved(sender, (LinkedResourceRemovedEventArgs) args);
            } });
        getLinkedResources().removed.remove(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ResourceStringDecoder.decode(new byte[]{});
            }

            public void onRemoved(Object sender, LinkedResourceRemovedEventArgs args) {
                MailMessage.this.onLinkedResourceRemoved(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                onRemoved(sender, (LinkedResourceRemovedEventArgs) args);
            } });
        getAttachments().itemsChanged.remove(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ResourceStringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                MailMessage.this.onAttachmentsChanged(sender, args);
            } });
        getAlternateViews().itemInsertedEvent.remove(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ResourceStringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs args) {
                MailMessage.this.onAlternateViewsChanged(sender, args);
            } });
    }

    /**
     * Handles changes to the collection of Alternate views.
     *
     * @param sender The sender.
     * @param e The <see cref="EventArgs" /> instance containing the event data.
     */
    private void onAlternateViewsChanged(Object sender, EventArgs e) {
        // Drops one header before finishBuilding runs, so the rebuild does not keep that header.
        // onAttachmentsChanged does the same removal.
        getHeaders().remove(ResourceStringDecoder.decode(new byte[]{}));
        finishBuilding();
    }

    /**
     * Handles changes to the collection of Attachments.
     *
     * @param sender The sender.
     * @param e The <see cref="EventArgs" /> instance containing the event data.
     */
    private void onAttachmentsChanged(Object sender, EventArgs e) {
        getHeaders().remove(ResourceStringDecoder.decode(new byte[]{}));
        finishBuilding();
    }

    /**
     * Handles removal of Alternate views.
     *
     * @param sender The sender.
     * @param e The <see cref="AlternateViewRemovedEventArgs" /> instance containing the event data.
     */
    private void onAlternateViewRemoved(Object sender, AlternateViewRemovedEventArgs e) {
        // Guards against a null view, a null content type and a null or empty media type. In those
        // cases neither body field is touched, but finishBuilding still runs.
        if ((e.getAlternateView() != null && e.getAlternateView().getContentType() != null) &&
                !StringHelper.isNullOrEmpty(e.getAlternateView().getContentType().getMediaType())) {
            String mediaType = e.getAlternateView().getContentType().getMediaType();
            // indexOf gives the media type's position in mediaTypeIndex. Position 18 clears
            // textBody and 19 clears htmlBody. Any other result, including a type not in the
            // table, leaves both bodies as they are.
            switch (mediaTypeIndex.indexOf(mediaType)) {
                case 18:
                    textBody = null;
                    break;
                case 19:
                    htmlBody = null;
                    break;
                default:
                    break;
            } // switch
        }

        finishBuilding();
    }

    /**
     * Called when [alternate views cleared].
     *
     * @param sender The sender.
     * @param e The <see cref="EventArgs" /> instance containing the event data.
     */
    private void onAlternateViewsCleared(Object sender, EventArgs e) {
        // Clearing every view drops both cached bodies at once, while a single removal drops at
        // most one.
        textBody = null;
        htmlBody = null;
        finishBuilding();
    }

    /**
     * Removes the references to the removed linked resources from the html body.
     *
     * @param sender The sender.
     * @param e The <see cref="LinkedResourceRemovedEventArgs" /> instance containing the event data.
     */
    private void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
        // Starts from the current HTML body and strips each removed content id in turn, passing
        // the result through removeContentIdReference. For example, two ids give two passes over
        // the text before the single setHtmlBody call. With an empty id list the body is written
        // back unchanged.
        String html = getHtmlBody();
        for (String contentId : e.getListContentId()) {
            html = removeContentIdReference(contentId, html);
        }
        setHtmlBody(html);
        finishBuilding();
    }

    /**
     * Yields the wrapped message as a one-item sequence. The first hasNext returns true and sets
     * consumed, and later calls return false until reset clears the flag.
     */
    private static class MessageEnumerator implements IGenericEnumerator {
        private final MailMessage message;
        private boolean consumed;

        public MessageEnumerator(MailMessage message) {
            this.message = message;
            this.consumed = false;
        }

        public final MailMessage getMessage() {
            return message;
        }

        @Override
        public final boolean hasNext() {
            if (consumed) {
                return false;
            } else {
                consumed = true;
                return true;
            }
        }

        @Override
        public final void reset() {
            consumed = false;
        }

        @Override
        public final void dispose() {
        }

        @Override
        public void remove() {
            // Removal is not supported because the only element is the message itself.
            throw new UnsupportedOperationException();
        }

        /**
         * Returns the message on every call without checking consumed, so the single-item
         * behaviour depends on callers calling hasNext first.
         */
        @Override
        public Object next() {
            return getMessage();
        }
    }

    /**
     * Static lookup of decoded media type strings, shared by all instances. The switch in
     * onAlternateViewRemoved depends on the positions of these entries, so reordering them changes
     * which body field gets cleared.
     */
    private static final com.aspose.email.internal.lookup.IntSwitchLookup mediaTypeIndex = new com.aspose.email.internal.lookup.IntSwitchLookup(
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));

    /**
     * Collections owned by this message. Their cleared, inserted, removed and changed events drive
     * the handlers above.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    /**
     * Cached body texts. Each is set to null when the view whose media type matches its switch
     * position is removed, and both are set to null when all views are cleared.
     */
    String textBody;
    String htmlBody;
    /**
     * Boundary strings; every message starts with its own empty list.
     */
    List<String> boundaries = new List<String>();
}
