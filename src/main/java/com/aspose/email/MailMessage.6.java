/*
 * Turns a parsed MIME entity tree into this message's text and HTML bodies, alternate views,
 * attachments and linked resources. dispatchEntity handles the top-level entity: it normalizes the
 * media type, looks up its index in mediaTypeIndex, and picks a handler. The handlers
 * (processMultipartBody, processPartList, processNestedPart, processViewResources,
 * processLeafPart) walk down the child parts. Body-like leaves go to processHtmlPart or
 * processPlainPart, and the rest go to addAsAttachment or a linked-resource collection. The shared
 * state is textBody and htmlBody, which the first suitable part fills (later parts of that kind
 * become attachments), plus the boundaries list that each container visit adds to.
 */
package com.aspose.email;
import com.aspose.email.internal.core.EncodingHelper;
import com.aspose.email.internal.b.RandomIdGenerator;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;

public class MailMessage extends MailMessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {
    /**
     * Built from a new GUID string, the current long time string and the hex form of a generated
     * random id, joined with two decoded separators, so each instance gets its own value.
     */
    private final String uniqueId = StringHelper.concat(new String[]{Guid.newGuid().toString(), ByteStrings.decode(new byte[] {}),
            DateTime.getNow().toLongTimeString(), ByteStrings.decode(new byte[] {}), EncodingHelper.encodeHex(new RandomIdGenerator().generateId())});
    private static final String fixedValue = ByteStrings.decode(new byte[] {});
    private static final String fixedText = ByteStrings.decode(new byte[] {});
    /**
     * Each of these three collections is created empty per message and filled only by the part
     * handlers below; nothing here clears them between calls.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String textBody;
    String htmlBody;
    boolean bodyHtml;
    MailMessageHeaders headerSet;
    private  String[] headerNames;
    private AlternateView mainView;
    /**
     * Set by processLeafPart only after a TNEF attachment has been loaded into this message.
     */
    private TnefContent deliveryState;
    /**
     * Holds each distinct non-empty boundary in the order containers are first visited.
     */
    List<String> boundaries = new List<>();

    // Returns true as soon as a byte with the high bit set is found; a '$' followed by '@' or 'B'
    // ends the scan with false. The stream is rewound in every case.
    private boolean isEightBit(Stream stream) {
        int b;

        // readByte returns -1 at end of stream, which ends the scan.
        while ((b = stream.readByte()) != -1) {
            if (b == 36) {
                // The byte after '$' replaces b, so that byte is also tested for the high bit
                // below.
                b = stream.readByte();

                if (b == 64 || b == 66) {
                    stream.setPosition(0);
                    return false;
                }
            }

            if ((b & 0x80) > 0) {
                stream.setPosition(0);
                return true;
            }
        }

        // Reached when no flagged byte turned up, for example a stream of only ASCII bytes.
        stream.setPosition(0);
        return false;
    }

    /**
     * Entry point for a top-level entity. Rejects null, records its boundary, routes it by media
     * type index, then falls back to extractCharset if no text body was found.
     */
    private void dispatchEntity(BoundaryGenerator entity) {
        if (entity == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }

        addBoundary(entity);

        // A missing content type is replaced by a default and stored back on the entity, so the
        // handlers and later readers see a non-null type.
        ContentType cType = entity.getContentType();
        if (cType == null) {
            cType = new ContentType(ByteStrings.decode(new byte[] {}), true);
            entity.setContentType(cType);
        }

        ContentType type = cType;
        String contentTypeValue = StringHelper.normalize(type.getMediaType());
        // The index comes from mediaTypeIndex; unmatched types go to the default branch, which
        // tests substrings of the normalized value.
        switch (mediaTypeIndex.getIndex(contentTypeValue)) {
            case 14:
                addParts(entity);
                break;

            case 7:
                addAsAttachment(entity, true);
                break;

            case 15:
            case 20:

                // A container with an empty (not null) part list and a matching disposition type
                // is kept whole as an attachment instead of being walked as a multipart body.
                if (entity.getParts() != null && entity.getParts().size() == 0 &&
                        entity.getContentDisposition() != null && ByteStrings.decode(new byte[] {}).equals(entity.getContentDisposition().getDispositionType())) {
                    addAsAttachment(entity, true);
                } else {
                    processMultipartBody(entity, true);
                }

                break;

            case 18:
                processHtmlPart(entity, true, null);
                break;

            case 16:
                processParts(entity);
                break;

            case 19:
                processPlainPart(entity, true, null);
                break;

            case 21:
                // The entity is cast straight to AttachmentSource here, so an entity of another
                // kind fails with a ClassCastException.
                processLeafPart((AttachmentSource) entity);
                break;

            case 22:

                // getParts is not null-checked in this branch.
                if (entity.getParts().size() > 0) {
                    processMultipartBody(entity, true);
                } else {
                    // A childless entity becomes one alternate view over its own content stream;
                    // the transfer encoding is copied only when it is not the -1 "unset" value.
                    AlternateView view = new AlternateView(entity.getContentStream(), type);

                    if (entity.getTransferEncoding() != -1) {
                        view.setTransferEncoding(entity.getTransferEncoding());
                    }

                    getAlternateViews().addItem(view);
                }

                break;

            default:

                // Substring checks on the normalized media type: the first match is walked as
                // multipart, the second goes to processHtmlPart, and anything else becomes an
                // attachment.
                if (StringHelper.contains(contentTypeValue, ByteStrings.decode(new byte[] {}))) {
                    processMultipartBody(entity, true);
                } else if (StringHelper.contains(contentTypeValue, ByteStrings.decode(new byte[] {}))) {
                    processHtmlPart(entity, true, null);
                } else {
                    addAsAttachment(entity, true);
                }

                break;
        }

        // Runs after routing, so alternate views added above can still supply the text body.
        if (this.textBody == null) {
            extractCharset();
        }
    }

    /**
     * Fills textBody from alternate views of one media type. A view whose content parses as a
     * PropertyBag gives the body value of its message header, if that value is non-empty. Other
     * matching views go through readBodyPart with their result discarded. The loop does not stop
     * at the first match, so a later matching view can overwrite textBody.
     */
    private void extractCharset() {
        for (AlternateView view : getAlternateViews()) {
            if (view.getContentType() != null && ByteStrings.decode(new byte[] {}).equals(view.getContentType().getMediaType())) {
                // The view is rewound before parsing so a stream left at its end by earlier reads
                // is read from the start.
                view.rewind();
                PropertyBag bag = PropertyBag.parse(view.getPart().getContentStream());

                if (bag != null) {
                    MailHeader header = (MailHeader) bag.getProperty(ICalComponent.messageHeader);
                    if (header != null && header.getBody() != null && !StringHelper.isNullOrEmpty(header.getBody().getValue())) {
                        this.textBody = header.getBody().getValue();
                    }
                } else {
                    readBodyPart(view.getPart(), false, null);
                }
            }
        }
    }

    /**
     * Only the first part that yields a body is stored: while htmlBody is null each part is read
     * into it, and once it holds any value, even an empty one, later parts become attachments. If
     * readBodyPart returns null, the next part gets a turn.
     */
    private void processPlainPart(AttachmentSource part, boolean includeInAttachments, AlternateView view) {
        if (part == null) {
            return;
        }

        if (this.htmlBody == null) {
            this.htmlBody = readBodyPart(part, includeInAttachments, view);
            // bodyHtml is raised only for a non-empty result, so an empty body leaves the flag
            // unchanged.
            if (!StringHelper.isNullOrEmpty(this.htmlBody)) {
                this.bodyHtml = true;
            }
        } else {
            addAsAttachment(part, includeInAttachments);
        }
    }

    /**
     * Fills textBody from the first suitable part. If the part's stream is a valid PropertyBag,
     * readBodyPart still runs but its result is dropped, leaving textBody null for a later part.
     */
    private void processHtmlPart(AttachmentSource part, boolean includeInAttachments, AlternateView view) {
        if (part == null) {
            return;
        }

        if (this.textBody == null) {
            if (PropertyBag.isValid(part.getContentStream())) {
                readBodyPart(part, includeInAttachments, view);
            } else {
                this.textBody = readBodyPart(part, includeInAttachments, view);
            }
        } else {
            addAsAttachment(part, includeInAttachments);
        }
    }

    /**
     * Handles a single leaf part. Null throws. A missing, empty or bare CR LF stream is ignored.
     * Otherwise the content is parsed again for nested parts and re-dispatched, unpacked as TNEF,
     * or attached.
     */
    private void processLeafPart(AttachmentSource part) {
        if (part == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }
        if (part.getContentStream() == null || part.getContentStream().getLength() == 0) {
            return;
        }

        // Example: a two-byte stream holding 13 then 10 is treated as blank. These reads move the
        // stream position, which is why the part is rewound before parsing.
        if (part.getContentStream().getLength() == 2 && part.getContentStream().readByte() == 13 && part.getContentStream().readByte() == 10) {
            return;
        }

        part.rewind();
        // Parses the leaf's content as a MIME body, using the leaf's own stream.
        List parts = MessageParser.readParts(part.getContentStream(), null);


        if (parts != null && parts.size() > 0) {
            part.getHeaders().set_Item(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
            // Nested parts found in the content are wrapped in a new MimeEntity with the leaf's
            // headers (after the header set above) and sent back through dispatchEntity, so the
            // recursion goes as deep as the nesting.
            dispatchEntity(new MimeEntity(part.getHeaders(), parts));
        } else {
            // Rewind again because readParts consumed the stream.
            part.rewind();

            // TNEF content is unpacked into this message only when getPreserveTnef is false;
            // otherwise it falls through and is attached like any other leaf.
            if (TnefContent.isTnefAttachment(part) && !getPreserveTnef()) {
                BinaryReader r = new BinaryReader(part.getContentStream());
                try {
                    // The whole stream is copied into an array sized from its length, so
                    // TnefContent reads from its own MemoryStream rather than from the part.
                    byte[] bytes = new byte[(int) r.getBaseStream().getLength()];
                    r.read(bytes, 0, bytes.length);

                    TnefContent deliveryState = new TnefContent(new MemoryStream(bytes));
                    // Empty TNEF content is dropped: it is neither loaded nor attached, and
                    // deliveryState keeps its previous value.
                    if (deliveryState.isEmpty()) {
                        return;
                    }
                    loadFromTnef(deliveryState);
                    this.deliveryState = deliveryState;
                } finally {
                    // The reader is disposed on both the normal and exceptional paths. The early
                    // return above still passes through this finally block.
                    if (r != null)
                        r.dispose();
                }

                return;
            }

            addAsAttachment(part, true);
        }
    }

    // Records the entity's boundary once.
    private void addBoundary(UriParser entity) {
        // Skips entities with no content type or an empty boundary; containsItem keeps duplicates
        // out.
        if (entity.getContentType() != null && !StringHelper.isNullOrEmpty(entity.getContentType().getBoundary()) && !this.boundaries.containsItem(entity.getContentType().getBoundary())) {
            this.boundaries.addItem(entity.getContentType().getBoundary());
        }
    }

    /**
     * Only runs when the first item is a container with at least one child. Its children go
     * through processNestedPart, then the sibling items from index 1 onward. If the first item
     * fails these checks, the siblings are skipped as well.
     */
    private void processPartList(List<UriParser> parts) {
        if (parts == null || parts.size() == 0) {
            return;
        }

        UriParser part = parts.get_Item(0);
        if (part == null || TypeCast.as(part, BoundaryGenerator.class) == null) {
            return;
        }

        addBoundary(TypeCast.as(part, BoundaryGenerator.class));
        List childrens = ((BoundaryGenerator) part).getParts();
        if (childrens == null || childrens.size() < 1) {
            return;
        }

        for (Object iChild : childrens) {
            processNestedPart((UriParser) iChild);
        }

        for (int index = 1; index < parts.size(); index++) {
            processNestedPart(parts.get_Item(index));
        }
    }

    private void processNestedPart(UriParser part) {
        ContentType cType = part.getContentType();
        // This default uses the one-argument ContentType constructor, unlike dispatchEntity, and
        // is stored back on the part.
        if (cType == null) {
            cType = new ContentType(ByteStrings.decode(new byte[] {}));
            part.setContentType(cType);
        }

        ContentType type = cType;
        String contentTypeValue = StringHelper.normalize(type.getMediaType());
        switch (mediaTypeIndex.getIndex(contentTypeValue)) {
            case 18:
                processHtmlPart(TypeCast.as(part, AttachmentSource.class), false, null);
                break;

            case 19:
                processPlainPart(TypeCast.as(part, AttachmentSource.class), false, null);
                break;

            default:

                // Containers are flattened by recursion into their children. getParts is not
                // null-checked here.
                if (TypeCast.is(part, BoundaryGenerator.class)) {
                    for (Object iChild : ((BoundaryGenerator) part).getParts()) {
                        processNestedPart((UriParser) iChild);
                    }
                } else {
                    // Nested leaves pass false for includeInAttachments, as do the body handlers
                    // called from this method.
                    addAsAttachment(TypeCast.as(part, AttachmentSource.class), false);
                }

                break;
        }
    }

    /**
     * Walks a multipart container: the first part is routed by its own type, then every later part
     * by a second set of rules in the loop below. isView matters only where the first part falls
     * through to addAsAttachment.
     */
    private void processMultipartBody(UriParser entity, boolean isView) {
        if (entity == null || TypeCast.as(entity, BoundaryGenerator.class) == null) {
            return;
        }

        addBoundary(TypeCast.as(entity, BoundaryGenerator.class));

        List parts = ((BoundaryGenerator) entity).getParts();
        if (parts == null || parts.size() < 1) {
            return;
        }

        // Special case for exactly two parts where the first has no content type and the second
        // has one particular media type. The first part is given a type and transfer encoding 3
        // and read as the text body. The loop below still handles the second part.
        if (parts.size() == 2 && ((UriParser) parts.get_Item(0)).getContentType() == null && ((UriParser) parts.get_Item(1)).getContentType() != null &&
                ByteStrings.decode(new byte[] {}).equals(((UriParser) parts.get_Item(1)).getContentType().getMediaType())) {
            ((UriParser) parts.get_Item(0)).setContentType(new ContentType(ByteStrings.decode(new byte[] {})));
            AttachmentSource firstPart = TypeCast.as(parts.get_Item(0), AttachmentSource.class);
            if (firstPart != null) {
                firstPart.setTransferEncoding(3);
            }

            processHtmlPart(TypeCast.as(parts.get_Item(0), AttachmentSource.class), false, null);
        } else {
            ContentType cType = ((UriParser) parts.get_Item(0)).getContentType();
            if (cType == null) {
                cType = new ContentType(ByteStrings.decode(new byte[] {}));
                ((UriParser) parts.get_Item(0)).setContentType(cType);
            }

            ContentType type = cType;
            String contentTypeValue = StringHelper.normalize(type.getMediaType());
            // The index switches here differ from those in the loop below: for example, index 8 is
            // recognised only for the first part.
            switch (mediaTypeIndex.getIndex(contentTypeValue)) {
                case 8:
                case 15:
                    processMultipartBody((UriParser) parts.get_Item(0), false);
                    break;

                case 14:
                    addParts((UriParser) parts.get_Item(0));
                    break;

                case 18:
                    processHtmlPart(TypeCast.as(parts.get_Item(0), AttachmentSource.class), false, null);
                    break;

                case 19:
                    processPlainPart(TypeCast.as(parts.get_Item(0), AttachmentSource.class), false, null);
                    break;

                // processPartList handles the siblings itself, so the method returns here to keep
                // the loop below from visiting them twice.
                case 23:
                    processPartList(parts);
                    return;
                case 24:
                    // The first part is cast to BoundaryGenerator without a type check. Its
                    // children of one media type are skipped and the rest become attachments.
                    List grandChildren = ((BoundaryGenerator) parts.get_Item(0)).getParts();
                    if (grandChildren == null || grandChildren.size() < 1) {
                        break;
                    }

                    for (Object iPart : grandChildren) {
                        AttachmentSource part = (AttachmentSource) iPart;
                        if (ByteStrings.decode(new byte[] {}).equals(part.getContentType().getMediaType())) {
                            continue;
                        }

                        addAsAttachment(part, false);
                    }

                    break;

                case 16:
                    processParts((UriParser) parts.get_Item(0));
                    break;

                default:

                    if (StringHelper.contains(contentTypeValue, ByteStrings.decode(new byte[] {}))) {
                        processHtmlPart(TypeCast.as(parts.get_Item(0), AttachmentSource.class), false, null);
                        break;
                    }

                    // The only place where isView is passed on, as includeInAttachments.
                    addAsAttachment(TypeCast.as(parts.get_Item(0), AttachmentSource.class), isView);
                    break;
            }
        }

        // Each later part whose content type is missing has a default type stored on it before
        // routing.
        for (int index = 1; index < parts.size(); index++) {
            ContentType cType = ((UriParser) parts.get_Item(index)).getContentType();
            if (cType == null) {
                cType = new ContentType(ByteStrings.decode(new byte[] {}));
                ((UriParser) parts.get_Item(index)).setContentType(cType);
            }

            ContentType type = cType;
            String contentTypeValue = StringHelper.normalize(type.getMediaType());
            switch (mediaTypeIndex.getIndex(contentTypeValue)) {
                case 14:
                    addParts((BoundaryGenerator) parts.get_Item(index));
                    break;

                case 15:
                    processMultipartBody((UriParser) parts.get_Item(index), false);
                    break;

                case 18:

                    // A part is read as a body only if it lacks a specific header value and its
                    // content type has no name. Otherwise it is wrapped in an Attachment and added
                    // directly, without going through addAsAttachment.
                    if ((!((UriParser) parts.get_Item(index)).getHeaders().contains(ByteStrings.decode(new byte[] {})) ||
                            !ByteStrings.decode(new byte[] {}).equals(((UriParser) parts.get_Item(index)).getHeaders().get_Item(ByteStrings.decode(new byte[] {})))) &&
                                    StringHelper.isNullOrEmpty(((UriParser) parts.get_Item(index)).getContentType().getName())) {
                        processHtmlPart(TypeCast.as(parts.get_Item(index), AttachmentSource.class), false, null);
                    } else {
                        this.getAttachments().addItem(new Attachment(TypeCast.as(parts.get_Item(index), AttachmentSource.class)));
                    }

                    break;

                case 19:
                    processPlainPart(TypeCast.as(parts.get_Item(index), AttachmentSource.class), false, null);
                    break;

                case 16:
                    processParts((UriParser) parts.get_Item(index));
                    break;

                default:
                    AttachmentSource source = TypeCast.as(parts.get_Item(index), AttachmentSource.class);

                    if (source != null) {
                        // The result hinges on isInlineResource alone: when it is false the part
                        // becomes an attachment, and when it is true the part becomes a
                        // message-level linked resource.
                        boolean resource = isInlineResource(source);

                        if (!resource && (source.getContentId() == null || source.getContentDisposition() == null || !source.getContentDisposition().getInline() || !resource)) {
                            addAsAttachment(TypeCast.as(parts.get_Item(index), AttachmentSource.class), false);
                            break;
                        }

                        getLinkedResources().addItem(new LinkedResource(source));
                    }

                    break;

                case 20:
                case 24:

                    // For a container the children are walked. A lone leaf is wrapped in a
                    // one-item list so the same loop handles both.
                    List childrens;
                    if (TypeCast.is(parts.get_Item(index), BoundaryGenerator.class)) {
                        childrens = ((BoundaryGenerator) parts.get_Item(index)).getParts();
                    } else {
                        childrens = new List<AttachmentSource>();
                        childrens.addItem(parts.get_Item(index));
                    }

                    if (childrens == null || childrens.size() < 1) {
                        break;
                    }

                    for (Object iPart : childrens) {
                        AttachmentSource part = (AttachmentSource) iPart;

                        // When the parent has a specific header value and the child has a given
                        // media type, the child's content disposition is replaced before the skip
                        // test below.
                        if (((UriParser) parts.get_Item(index)).getHeaders().contains(ByteStrings.decode(new byte[] {})) &&
                                ByteStrings.decode(new byte[] {}).equals(((UriParser) parts.get_Item(index)).getHeaders().get(ByteStrings.decode(new byte[] {}))) &&
                                ByteStrings.decode(new byte[] {}).equals(part.getContentType().getMediaType())) {
                            part.setContentDisposition(new ContentDisposition(ByteStrings.decode(new byte[] {})));
                        }

                        // Children of this media type are neither attached nor kept.
                        if (ByteStrings.decode(new byte[] {}).equals(part.getContentType().getMediaType())) {
                            continue;
                        }

                        addAsAttachment(part, false);
                    }

                    break;
            }
        }
    }

    /**
     * Walks the children of a view's container, passing view to the body handlers. Children are
     * cast to AttachmentSource without a check. The default branch dereferences view, so a caller
     * that reaches it must supply a non-null view.
     */
    private void processViewResources(UriParser entity, AlternateView view) {
        if (entity == null || TypeCast.as(entity, BoundaryGenerator.class) == null) {
            return;
        }

        addBoundary(TypeCast.as(entity, BoundaryGenerator.class));
        List parts = ((BoundaryGenerator) entity).getParts();
        if (parts == null || parts.size() < 1) {
            return;
        }

        for (Object iPart : parts) {
            AttachmentSource part = (AttachmentSource) iPart;
            ContentType cType = part.getContentType();
            if (cType == null) {
                cType = new ContentType(ByteStrings.decode(new byte[] {}));
                part.setContentType(cType);
            }

            ContentType type = cType;
            String contentTypeValue = StringHelper.normalize(type.getMediaType());
            switch (mediaTypeIndex.getIndex(contentTypeValue)) {
                case 14:
                    addParts(part);
                    break;

                case 15:
                    processMultipartBody(part, false);
                    break;

                case 18:
                    processHtmlPart(part, false, view);
                    break;

                case 19:
                    processPlainPart(part, false, view);
                    break;

                default:

                    // A child matching both the media-type prefix and the name suffix is attached
                    // rather than linked.
                    if (StringHelper.matchesPrefix(type.getMediaType(), ByteStrings.decode(new byte[] {}), (short) 5)
                            && StringHelper.matchesSuffix(type.getName(), ByteStrings.decode(new byte[] {}), (short) 5)) {
                        addAsAttachment(part, false);
                        break;
                    }

                    // Linked resources go to the view only when the view already has non-empty
                    // content; otherwise they go to the message.
                    if (view.getStream() != null && view.getStream().getLength() > 0) {
                        view.getLinkedResources().addItem(new LinkedResource(part));
                    } else {
                        getLinkedResources().addItem(new LinkedResource(part));
                    }

                    break;
            }
        }
    }


    // Removes the first alternate view whose media type matches.
    private void removeEmptyAlternateView() {
        AlternateView removeView = null;

        for (AlternateView view : this.getAlternateViews()) {
            // getContentType is called without a null check, so every view reached before a match
            // must have a content type.
            if (view != null && StringHelper.compareIgnoreCase(view.getContentType().getMediaType(), ByteStrings.decode(new byte[]{}), (short) 5) == 0) {
                removeView = view;
                break;
            }
        }

        // Removal happens after the loop ends, so the collection is not changed while it is being
        // iterated, and at most one view goes per call.
        if (removeView != null) {
            this.getAlternateViews().removeItem(removeView);
        }
    }

}
