/*
 * Renders a mail message's resources into its HTML body, either by inlining each part's bytes
 * after a media-type prefix or by replacing the part's reference with a path from a rendering
 * event or save handler. A progress event is raised after each rendered part. Helper methods find
 * the HTML and plain-text views, test parts for content-type markers, and rewrite content-ID
 * references inside text. initHeaders subscribes the message to change events on its view,
 * linked-resource and attachment collections, routing removals, clears, inserts and changes to its
 * own handlers.
 */
package com.aspose.email;
import com.aspose.email.internal.common.Conversions;
import com.aspose.email.internal.core.EncodingHelper;
import com.aspose.email.internal.b.RandomIdGenerator;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.io.Closeable;

public class MailMessage extends MailMessageBase implements IMessage, IPreferredTextEncodingProvider,
        IDisposable, IGenericEnumerable<MailMessage>, Closeable {
    /**
     * Computed once per instance from a new GUID, the current long time string and the next random
     * id, interleaved with decoded strings.
     */
    private final String uniqueId = StringHelper.join(
            new String[] {
                    com.aspose.email.internal.b.Guid.newGuid().toString(),
                    ByteStrings.decode(new byte[] {}),
                    DateTime.getNow().toLongTimeString(),
                    ByteStrings.decode(new byte[] {}),
                    Conversions.toText(new RandomIdGenerator().next()) });

    private static final String presetString = ByteStrings.decode(new byte[] {});
    private static final String secondPresetString = ByteStrings.decode(new byte[] {});
    private static final String thirdPresetString = ByteStrings.decode(new byte[] {});
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    MailMessageHeaders headerSet;
    /**
     * Starts empty for each message.
     */
    List<String> boundaries = new List<String>();
    private boolean hasInlineResources;
    private MailAddress sender;
    private ConversionProgressEventHandler progressHandler;

    /**
     * Modes 2 and 3 handle parts the same way except that only mode 2 writes the part to disk. Any
     * mode other than 1, 2 or 3 returns the body unchanged. The same info object is updated across
     * all parts, so its saved-part count accumulates through the loop.
     */
    private String renderResourceLinks(HtmlSaveOptions options, ProgressEventHandlerInfo info,
            String body, List<AttachmentBase> parts) {
        if (options.getResourceRenderingMode() == 1) {
            for (AttachmentBase mp : parts) {
                body = replaceInlineReference(body, mp);
                // A progress event counts a part only when the rewritten body is non-empty, so an
                // empty body raises no events.
                if (!StringHelper.isNullOrEmpty(body)) {
                    // Raise event
                    info.setEventType(1);
                    info.setSavedMimePartCount(info.getSavedMimePartCount() + 1);
                    raiseProgress(info);
                }
            }
        } else if (options.getResourceRenderingMode() == 2
                || options.getResourceRenderingMode() == 3) {
            for (AttachmentBase mp : parts) {
                // First render this resource
                ResourceHtmlRenderingEventArgs evnt = new ResourceHtmlRenderingEventArgs();
                // The rendering event lets a listener supply a file path and a caption for this
                // part before anything is saved.
                options.raiseResourceRendering(mp, evnt);
                // Second save this resource
                String pathToResource = StringHelper.EMPTY;
                // A path from the event wins over the save handler. In mode 3 that path is used in
                // the body but nothing is written.
                if (!StringHelper.isNullOrEmpty(evnt.getPathToResourceFile())) {
                    if (options.getResourceRenderingMode() == 2) {
                        mp.save(evnt.getPathToResourceFile());
                    }
                    pathToResource = evnt.getPathToResourceFile();
                } else if (options.getSaveResourceHandler() != null) {
                    // The one-element array serves as an out-parameter so the handler can hand
                    // back a path. If neither source supplies one, the reference is replaced with
                    // an empty path.
                    String[] tmp = { pathToResource };
                    options.getSaveResourceHandler().invoke(mp, tmp);
                    pathToResource = tmp[0];
                }
                body = replaceReferenceWithPath(body, mp, pathToResource, evnt.getCaption());

                if (!StringHelper.isNullOrEmpty(body)) {
                    // Raise event
                    info.setEventType(1);
                    info.setSavedMimePartCount(info.getSavedMimePartCount() + 1);
                    raiseProgress(info);
                }
            }
        }
        return body;
    }

    private static String replaceInlineReference(String body, AttachmentBase part) {
        // Falls back to a decoded default media type when the part has no content type or an empty
        // media type.
        String mediaType =
                (part.getContentType() != null && !StringHelper.isNullOrEmpty(part.getContentType()
                        .getMediaType())) ? part.getContentType()
                        .getMediaType() : ByteStrings.decode(new byte[] {});
        String prefix = StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { mediaType });
        String b64 =
                EncodingHelper.ToBase64String(
                        ((MemoryStream) part.getStream()).toArray());
        String key = StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { part.getContentId() });
        // When the content-id form of the key is absent from the body and the part has a body
        // part, the body part's own inline reference is used instead. The fallback is taken even
        // if the body lacks that reference too, in which case the replace changes nothing.
        if (!StringHelper.contains(body, key) && part.getBodyPart() != null) {
            key = part.getBodyPart().getInlineReference();
        }
        return StringHelper.replace(body, key, StringHelper.join(new String[] { prefix, b64 }));
    }

    // Replaces the part's inline reference with the given path, optionally inserting a caption
    private static String replaceReferenceWithPath(String body, AttachmentBase part, String path,
            String caption) {
        // Three lookups are tried in order: the formatted content id, then a fixed decoded
        // literal, then a pattern parse of the body. The first one that matches supplies the
        // reference.
        String inlineReference = StringHelper.EMPTY;
        if (StringHelper.contains(body,
                StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { part.getContentId() }))) {
            inlineReference = StringHelper.format(ByteStrings.decode(new byte[] {}),
                    new Object[] { part.getContentId() });
        } else if (StringHelper.contains(body, ByteStrings.decode(new byte[] {}))) {
            inlineReference = ByteStrings.decode(new byte[] {});
        } else {
            com.aspose.email.internal.af.ImapResponse ir = com.aspose.email.internal.af.ImapResponseParser
                    .parse(body, ByteStrings.decode(new byte[] {}));
            if (ir.isSuccess()) {
                inlineReference = ir.getValue();
            }
        }

        // No reference found means the body is returned untouched, caption or not.
        if (StringHelper.isNullOrEmpty(inlineReference)) {
            return body;
        }

        if (StringHelper.isNullOrEmpty(caption)) {
            return TextReplacer.replace(body, inlineReference, path);
        }

        // The caption goes right after the first '>' following the reference. For example, with
        // the reference at 10 and the next '>' at 13, the caption is inserted at index 14.
        int referenceIndex = StringHelper.indexOf(body, inlineReference);
        int index = StringHelper.indexOfFrom(body, ">", referenceIndex);
        index++;
        String withCaption = StringHelper.insert(body, index,
                StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { caption }));

        // walk back to the start of the tag holding the reference
        int tagStart = referenceIndex;
        // Indexes before referenceIndex are the same in withCaption and body, because the caption
        // was inserted after them. The do-while steps back first, so the scan starts one character
        // before the reference and stops at the nearest '<' or at index 0.
        do {
            tagStart--;
        } while (withCaption.charAt(tagStart) != '<' && tagStart != 0);
        // A decoded string is inserted at the tag start, and only then is the reference swapped
        // for the path.
        return TextReplacer.replace(StringHelper.insert(withCaption, tagStart,
                ByteStrings.decode(new byte[] {})), inlineReference, path);
    }

    /**
     * Returns the first alternate view whose media type matches the HTML type, compared with the
     * helper's case-insensitive mode. Views with no content type or an empty media type are
     * skipped, and null is returned when nothing matches.
     */
    final AlternateView findHtmlView() {
        for (AlternateView alt : getAlternateViews()) {
            if (alt.getContentType() != null
                    && !StringHelper.isNullOrEmpty(alt.getContentType().getMediaType())
                    && StringHelper.equalsIgnoreCase(alt.getContentType().getMediaType(),
                            MediaTypeNames.Text.HTML, (short) 5)) {
                return alt;
            }
        }
        return null;
    }

    /**
     * Same scan as findHtmlView, but for the plain-text media type; null when absent.
     */
    final AlternateView findPlainTextView() {
        for (AlternateView alt : getAlternateViews()) {
            if (alt.getContentType() != null
                    && !StringHelper.isNullOrEmpty(alt.getContentType().getMediaType())
                    && StringHelper.equalsIgnoreCase(alt.getContentType().getMediaType(),
                            MediaTypeNames.Text.PLAIN, (short) 5)) {
                return alt;
            }
        }

        return null;
    }

    /**
     * A part counts when any of three tests holds. The first is a media-type prefix match. The
     * second is a given parameter present with a given value. The third is a media type equal to
     * one of two values, combined with either a parameter value match or a name match whose
     * parameter value differs. Parts without a content type are skipped.
     */
    private boolean hasEmbeddedContent() {
        for (AttachmentBase mp : getAllParts()) {
            if ((mp.getContentType() != null)
                    && (StringHelper.startsWithIgnoreCase(mp.getContentType().getMediaType(),
                            ByteStrings.decode(new byte[] {})) ||
                            mp.getContentType().getParameters().containsKey(ByteStrings.decode(new byte[] {}))
                            && StringHelper.equalsIgnoreCase(mp.getContentType().getParameters()
                                    .get_Item(ByteStrings.decode(new byte[] {})), ByteStrings.decode(new byte[] {}), (short) 5) ||
                            (ByteStrings.decode(new byte[] {}).equals(mp.getContentType()
                    .getMediaType()) || ByteStrings.decode(new byte[] {}).equals(mp.getContentType()
                    .getMediaType())) && (ByteStrings.decode(new byte[] {})
                    .equals(mp.getContentType().getParameters().get_Item(ByteStrings.decode(new byte[] {})
                    )) || ByteStrings.decode(new byte[] {})
                    .equals(mp.getContentType().getName()) && !ByteStrings.decode(new byte[] {})
                    .equals(mp.getContentType().getParameters().get_Item(ByteStrings.decode(new byte[] {})
                    )))))
                return true;
        }
        return false;
    }

    /**
     * True as soon as any view or attachment carries the given content-type parameter with the
     * given value, compared case-insensitively; false for a message with no parts.
     */
    private boolean hasCidParameter() {
        for (AttachmentBase mp : getAllParts()) {
            if ((mp.getContentType() != null)
                    && (mp.getContentType().getParameters()
                            .containsKey(ByteStrings.decode(new byte[] {})) && StringHelper
                            .equalsIgnoreCase(mp.getContentType().getParameters()
                                    .get_Item(ByteStrings.decode(new byte[] {})), ByteStrings.decode(new byte[] {}), (short) 5)))
                return true;
        }
        return false;
    }

    /**
     * Builds a fresh list on each call, with alternate views first and then attachments; linked
     * resources are not included.
     */
    private List<AttachmentBase> getAllParts() {
        List<AttachmentBase> parts = new List<AttachmentBase>();
        for (AttachmentBase att : getAlternateViews()) {
            parts.addItem(att);
        }
        for (AttachmentBase att : getAttachments()) {
            parts.addItem(att);
        }
        return parts;
    }

    // isValidHeaders[0] reports whether the header in front of cid was rewritten
    private static String replaceAtBoundary(String body, String cid, String newCid, boolean[] isValidHeaders) {
        // Defaults to true, so a call with an empty argument reports true even though nothing
        // changes.
        isValidHeaders[0] = true;
        if (StringHelper.isNullOrEmpty(body) || StringHelper.isNullOrEmpty(cid) || StringHelper.isNullOrEmpty(newCid))
            return body;

        // find the position of CID
        int start = StringHelper.indexOfOrdinal(body, cid);
        if (start == -1) {
            // no CID found -> no change
            isValidHeaders[0] = false;
            return body;
        }

        // extract the header
        String header = StringHelper.substring(body, 0, start);
        int firstMarkerIndex = StringHelper.lastIndexOfIgnoreCase(header, ByteStrings.decode(new byte[] {}), (short) 5);
        int secondMarkerIndex = StringHelper.lastIndexOfIgnoreCase(header, ByteStrings.decode(new byte[] {}), (short) 5);
        int i = 0;
        String newHeader = StringHelper.EMPTY;
        // The header is rewritten only when the first marker's last occurrence lies after the
        // second's, which includes the case where the second is absent and reports -1.
        if (firstMarkerIndex > secondMarkerIndex) {
            int headerStart = firstMarkerIndex;
            String tmpl = ByteStrings.decode(new byte[] {});
            // The third argument is a length, so the span runs from the marker through the end of
            // cid. For example, a marker at 10 and cid of length 5 at 20 give length 15, covering
            // indexes 10 to 24.
            String oldHeader = StringHelper.substring(body, headerStart, start + cid.length() - headerStart);
            return StringHelper.replace(body, oldHeader, StringHelper.format(tmpl, new Object[] { newCid }));
        }
        isValidHeaders[0] = false;
        return body;
    }

    /**
     * Replaces each of ten regex metacharacters with a decoded substitute, one after another. Each
     * step runs on the previous result, so a substitute that contains a later character would be
     * rewritten again.
     */
    private static String substituteRegexMetachars(String template) {
        template = StringHelper.replace(template, ".", ByteStrings.decode(new byte[] {}));
        template = StringHelper.replace(template, "+", ByteStrings.decode(new byte[] {}));
        template = StringHelper.replace(template, "[", ByteStrings.decode(new byte[] {}));
        template = StringHelper.replace(template, "]", ByteStrings.decode(new byte[] {}));
        template = StringHelper.replace(template, "$", ByteStrings.decode(new byte[] {}));
        template = StringHelper.replace(template, "^", ByteStrings.decode(new byte[] {}));
        template = StringHelper.replace(template, "(", ByteStrings.decode(new byte[] {}));
        template = StringHelper.replace(template, ")", ByteStrings.decode(new byte[] {}));
        template = StringHelper.replace(template, "{", ByteStrings.decode(new byte[] {}));
        template = StringHelper.replace(template, "}", ByteStrings.decode(new byte[] {}));
        return template;
    }

    private String transcode(String charset, String fileName) {
        String pattern = StringHelper.join(new String[] {});
        // Builds a parser from the joined pattern with option value 66 and removes every match
        // from the file name.
        return new com.aspose.email.internal.af.ImapResponseParser(pattern, 66).replace(fileName, StringHelper.EMPTY);
    }

    /**
     * Marks any TNEF data held by the message as dirty; does nothing when there is none.
     */
    private void finishBuilding() {
        if (this.getTnefData() != null) {
            this.getTnefData().setDirty(true);
        }
    }

    /**
     * Registers six handlers in total. Subscription happens once per call, so calling this again
     * would add further handlers alongside the earlier ones.
     */
    private void initHeaders() {
        this.getAlternateViews().clearedEvent.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ByteStrings.decode(new byte[] {});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                MailMessage.this.onAlternateViewsCleared(sender, e);
            }
        }
        );
        this.getAlternateViews().itemRemovedEvent.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ByteStrings.decode(new byte[] {});
            }

            // invoke forwards here after casting, so an event args object of any other type would
            // throw ClassCastException.
            public void handle(Object sender, AlternateViewRemovedEventArgs args) {
                MailMessage.this.onAlternateViewRemoved(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (AlternateViewRemovedEventArgs) e);
            }
        }
        );
        // Linked-resource removals reported through the views and through the message's own
        // collection below both reach onLinkedResourceRemoved.
        this.getAlternateViews().linkedResourceRemovedEvent.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ByteStrings.decode(new byte[] {});
            }

            public void handle(Object sender, LinkedResourceRemovedEventArgs args) {
                MailMessage.this.onLinkedResourceRemoved(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (LinkedResourceRemovedEventArgs) e);
            }
        }
        );
        this.getLinkedResources().removed.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ByteStrings.decode(new byte[] {});
            }

            public void handle(Object sender, LinkedResourceRemovedEventArgs args) {
                MailMessage.this.onLinkedResourceRemoved(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (LinkedResourceRemovedEventArgs) e);
            }
        }
        );
        // Any change to the attachment collection reaches onAttachmentsChanged with the raw event
        // args.
        this.getAttachments().itemsChanged.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ByteStrings.decode(new byte[] {});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                MailMessage.this.onAttachmentsChanged(sender, e);
            }
        }
        );
        // Insertions into the alternate views are routed to the general views-changed handler
        // rather than to a dedicated insert handler.
        this.getAlternateViews().itemInsertedEvent.add(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ByteStrings.decode(new byte[] {});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                MailMessage.this.onAlternateViewsChanged(sender, e);
            }
        }
        );
    }
}
