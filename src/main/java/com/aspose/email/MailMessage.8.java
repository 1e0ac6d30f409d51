/*
 * Turns a message's bodies, alternate views, linked resources and attachments into a MIME part
 * tree stored as the root of mimeDocument, then writes that tree to bytes with a plain or encoded
 * writer. It also replaces alternate views by media type and sorts the children of a parsed
 * multipart into a body candidate, an alternate candidate and attachments. prepareMimeStructure
 * shares the mainView, boundaries and mimeDocument fields with the writers, and both
 * getMimeContent and getEncodedMimeContent call it before writing, so the tree is rebuilt from
 * current state on every write.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.RandomIdGenerator;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.io.Closeable;
import java.util.Iterator;

public class MailMessage extends MailMessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable,
        IGenericEnumerable<MailMessage>, Closeable {
    /**
     * Concatenates a new GUID, two decoded separators, the current long time string and a
     * RandomIdGenerator value passed through Booleans.convertToString.
     */
    private final String instanceKey = StringHelper.concat(new String[]{Guid.newGuid().toString(),
            EncodedStrings.decode(new byte[]{}), DateTime.getNow().toLongTimeString(), EncodedStrings.decode(new byte[]{}),
            Booleans.convertToString(new RandomIdGenerator().next())});
    private static final String FIXED_TEXT = EncodedStrings.decode(new byte[]{});
    private static final String SECONDARY_FIXED_TEXT = EncodedStrings.decode(new byte[]{});
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String textBody;
    String htmlBody;
    TextEncoding bodyEncoding;
    boolean textBodySet;
    MimeDocument mimeDocument;
    /**
     * Owned by prepareMimeStructure, which disposes the previous view at the start of each call
     * and may build a new one from textBody or htmlBody.
     */
    private AlternateView mainView;
    private MessageContext context;
    List<String> boundaries = new List<>();
    private final Dictionary<PropertyDescriptor, Object> properties = new Dictionary<>();
    /**
     * When false, an attachment whose part has the matching decoded media type gets transfer
     * encoding 3 forced onto it in prepareMimeStructure.
     */
    boolean keepAttachmentEncoding = false;

    // Builds the MIME part tree of the message from its bodies, views, resources and attachments.
    List<String> prepareMimeStructure() {
        // The returned list is only ever filled through registerBoundary, so a path that returns
        // before any multipart is registered returns it empty.
        List list = new List<>();
        // Without attachments, a decoded header is parsed as a ContentDisposition, and when its
        // type matches a decoded value, two headers are dropped before the tree is built.
        if (getAttachments().size() == 0 && getHeaders()
                .contains(EncodedStrings.decode(new byte[]{}))) {
            ContentDisposition disposition = new ContentDisposition(getHeaders()
                    .get_Item(EncodedStrings.decode(new byte[]{})));
            if (EncodedStrings.decode(new byte[]{}).equals(disposition.getDispositionType())) {
                getHeaders()
                        .remove(EncodedStrings.decode(new byte[]{}));
                getHeaders().remove(EncodedStrings.decode(new byte[]{}));
            }
        }
        if (mainView != null) {
            mainView.dispose();
            mainView = null;
        }
        ContentType type = (ContentType) mimeDocument.getHeaderCollection()
                .getParsedValue(EncodedStrings.decode(new byte[]{}));
        // This runs before the first MimeMultipart of this call is constructed.
        MimeMultipart.useBoundaryList(new com.aspose.email.internal.d.ListHolder<String>(this.boundaries));
        // Four cases follow: no views and no attachments; attachments but no views; the general
        // case chosen by the long condition; and a single plain view copied into the root.
        if (getAlternateViews().size() == 0 && getAttachments().size() == 0) {
            // Plain text wins only when isBodyHtml is false and textBody is set; otherwise
            // htmlBody is used if present, so textBody set with isBodyHtml true yields an HTML
            // view or none.
            if (textBody != null && !isBodyHtml()) {
                mainView = AlternateView.createFromContent(textBody, bodyEncoding, MediaTypeNames.Text.PLAIN);
            } else if (htmlBody != null) {
                mainView = AlternateView.createFromContent(htmlBody, bodyEncoding, MediaTypeNames.Text.HTML);
            }
            // With linked resources but no body view, the root is a code-0 multipart of just the
            // non-null resources.
            if (linkedResources.size() > 0) {
                if (mainView == null) {
                    MimeMultipart multipart = new MimeMultipart(0);
                    registerBoundary(multipart, list);
                    for (LinkedResource resource : linkedResources) {
                        if (resource != null) {
                            resource.prepare();
                            multipart.getParts().addItem(resource.getMimePart());
                        }
                    }
                    mimeDocument.setRootPart(multipart);
                } else {
                    // The body view comes first, followed by each resource, in a code-3 multipart.
                    MimeMultipart multipart = new MimeMultipart(3);
                    registerBoundary(multipart, list);
                    multipart.getParts().addItem(mainView.getMimePart());
                    for (LinkedResource resource : linkedResources) {
                        resource.prepare();
                        multipart.getParts().addItem(resource.getMimePart());
                    }
                    mimeDocument.setRootPart(multipart);
                }
            } else if (mainView != null) {
                // With no resources, the lone view part itself becomes the root, with no multipart
                // around it.
                mimeDocument.setRootPart(mainView.getMimePart());
            } else if (type == null) {
                mimeDocument.getHeaderCollection().setValue(HeaderNames.getName(8),
                        new ContentType(EncodedStrings.decode(new byte[]{})));
            }
        } else if (getAlternateViews().size() == 0 && getAttachments().size() > 0) {
            String s = mimeDocument.getHeaderCollection()
                    .get_Item(EncodedStrings.decode(new byte[]{}));
            // When the message content type and the decoded header both contain the decoded
            // substrings, the first attachment of one of two decoded media types becomes the whole
            // root and the method returns at once with an empty list.
            if (type != null && s != null && (StringHelper.indexOf(type.getMediaType(),
                    EncodedStrings.decode(new byte[]{}), (short) 4) != -1 || StringHelper.indexOf(type.getMediaType(),
                    EncodedStrings.decode(new byte[]{}), (short) 4) != -1)
                    && StringHelper.indexOf(s, EncodedStrings.decode(new byte[]{}), (short) 4) != -1) {
                for (Attachment attachment : getAttachments()) {
                    if (attachment != null && (EncodedStrings.decode(new byte[]{})
                            .equals(attachment.getContentType().getMediaType()) || EncodedStrings.decode(new byte[]{})
                            .equals(attachment.getContentType().getMediaType()))) {
                        attachment.prepare();
                        mimeDocument.setRootPart(attachment.getMimePart());
                        return list;
                    }
                }
            }
            // Otherwise the root is a code-0 multipart: the body view (or a related wrapper of
            // it), then every non-null attachment in collection order.
            MimeMultipart mixedPart = new MimeMultipart(0);
            registerBoundary(mixedPart, list);
            if (textBody != null && !isBodyHtml()) {
                mainView = AlternateView.createFromContent(textBody, bodyEncoding, MediaTypeNames.Text.PLAIN);
            } else if (htmlBody != null) {
                mainView = AlternateView.createFromContent(htmlBody, bodyEncoding, MediaTypeNames.Text.HTML);
            } else {
                // With neither body set, an empty view is created, so mainView is non-null for the
                // additions below.
                mainView = AlternateView.createAlternateViewFromString(StringHelper.EMPTY);
            }
            if (linkedResources.size() > 0) {
                MimeMultipart relatedPart = new MimeMultipart(3);
                relatedPart.getParts().addItem(mainView.getMimePart());
                registerBoundary(relatedPart, list);
                for (LinkedResource resource : linkedResources) {
                    resource.prepare();
                    relatedPart.getParts().addItem(resource.getMimePart());
                }
                mixedPart.getParts().addItem(relatedPart);
            } else {
                mixedPart.getParts().addItem(mainView.getMimePart());
            }
            for (Attachment attachment : getAttachments()) {
                if (attachment != null) {
                    attachment.prepare();
                    mixedPart.getParts().addItem(attachment.getMimePart());
                }
            }
            mimeDocument.setRootPart(mixedPart);
        } else if (type != null && StringHelper.indexOf(type.getMediaType(),
                EncodedStrings.decode(new byte[]{}), (short) 4) == 0
                || getAlternateViews().size() != 1 || getAlternateViews().get_Item(0).getLinkedResources().size() != 0
                || getAttachments().size() != 0 || getLinkedResources().size() != 0 || !hasAlternateView(MediaTypeNames.Text.PLAIN)
                && !hasAlternateView(MediaTypeNames.Text.HTML) && !StringHelper.sameText(getAlternateViews().get_Item(0).getContentType()
                .getMediaType(), EncodedStrings.decode(new byte[]{}))) {
            // Reached when the media type starts with a decoded prefix, the view count is not 1,
            // the single view or the message has resources, there are attachments, or the single
            // view is neither plain, HTML nor a decoded type; one plain view with nothing else
            // falls to the last branch instead.
            MimeMultipart outerPart = null;
            Object o = null;
            MimeMultipart bodyPart;
            // The body multipart is code 3 after a view removal when the marker value differs;
            // code 1 with the true flag when there is nothing besides views and no second marker,
            // or exactly one boundary is recorded with at most one view; otherwise plain code 1.
            if (hasMarker(EncodedStrings.decode(new byte[]{}))
                    && !EncodedStrings.decode(new byte[]{}).equals(getMarkerValue())) {
                removeMatchingAlternateView();
                bodyPart = new MimeMultipart(3);
            } else if (getAttachments().size() == 0 && getLinkedResources().size() == 0
                    && !hasMarker(EncodedStrings.decode(new byte[]{}))
                    || this.boundaries.size() == 1 && (getAlternateViews().size() == 0 || getAlternateViews().size() == 1)) {
                bodyPart = new MimeMultipart(1, true);
            } else {
                bodyPart = new MimeMultipart(1);
            }
            registerBoundary(bodyPart, list);
            // Null views are skipped; a view with its own resources is nested in a code-3
            // multipart whose start content id points at the view part.
            for (AlternateView view : getAlternateViews()) {
                if (view == null) {
                    continue;
                }
                view.prepare();
                if (view.getLinkedResources().size() > 0) {
                    MimeMultipart viewPart = new MimeMultipart(3);
                    registerBoundary(viewPart, list);
                    // The two multiparts swap their boundaries.
                    String boundary = bodyPart.getContentType().getBoundary();
                    bodyPart.getContentType().setBoundary(viewPart.getContentType().getBoundary());
                    viewPart.getContentType().setBoundary(boundary);
                    viewPart.setStartContentId(view.getMimePart().getContentId());
                    viewPart.getParts().addItem(view.getMimePart());
                    for (LinkedResource resource : view.getLinkedResources()) {
                        resource.prepare();
                        viewPart.getParts().addItem(resource.getMimePart());
                    }
                    bodyPart.getParts().addItem(viewPart);
                    continue;
                }
                bodyPart.getParts().addItem(view.getMimePart());
            }
            // Message-level resources go straight into the body multipart when its media type
            // contains the decoded substring; otherwise the body is wrapped in a new code-3
            // multipart followed by the resources.
            if (linkedResources.size() > 0) {
                if (StringHelper.indexOf(bodyPart.getContentType().getMediaType(),
                        EncodedStrings.decode(new byte[]{}),
                        (short) 5) >= 0) {
                    for (LinkedResource resource : linkedResources) {
                        resource.prepare();
                        bodyPart.getParts().addItem(resource.getMimePart());
                    }
                } else {
                    MimeMultipart relatedPart = new MimeMultipart(3);
                    registerBoundary(relatedPart, list);
                    // A body multipart holding one child is unwrapped, so the related part holds
                    // that child directly rather than a one-child multipart.
                    if (bodyPart.getParts().size() == 1) {
                        relatedPart.getParts().addItem(bodyPart.getParts().get_Item(0));
                    } else {
                        relatedPart.getParts().addItem(bodyPart);
                    }
                    for (LinkedResource resource : linkedResources) {
                        resource.prepare();
                        relatedPart.getParts().addItem(resource.getMimePart());
                    }
                    bodyPart = relatedPart;
                }
            }
            // With no attachments and no marker, a one-child body multipart stays as root only
            // when textBodySet holds with textBody differing from StringHelper.EMPTY, or htmlBody
            // is non-empty; otherwise the lone child becomes the root.
            if (getAttachments().size() <= 0
                    && !hasMarker(EncodedStrings.decode(new byte[]{}))) {
                if (bodyPart.getParts().size() == 1 && StringHelper.isNullOrEmpty(textBody)) {
                    if (textBodySet && !StringHelper.areEqual(textBody, StringHelper.EMPTY)) {
                        mimeDocument.setRootPart(bodyPart);
                    } else if (!StringHelper.isNullOrEmpty(htmlBody)) {
                        mimeDocument.setRootPart(bodyPart);
                    } else {
                        mimeDocument.setRootPart((MimeEntity) bodyPart.getParts().get_Item(0));
                    }
                } else {
                    mimeDocument.setRootPart(bodyPart);
                }
            } else {
                MimePart deferredPart = null;
                // This outer multipart keeps the boundary generated for code 4 under a replacement
                // decoded content type, and it is not passed to registerBoundary, so its boundary
                // is not in the returned list.
                if (hasMarker(EncodedStrings.decode(new byte[]{}))
                        && hasMarker(EncodedStrings.decode(new byte[]{}))) {
                    outerPart = new MimeMultipart(4);
                    String boundary = outerPart.getContentType().getBoundary();
                    outerPart.setContentType(new ContentType(EncodedStrings.decode(new byte[]{})));
                    outerPart.getContentType().setBoundary(boundary);
                } else if (type == null || StringHelper.indexOf(type.getMediaType(),
                        EncodedStrings.decode(new byte[]{}),
                        (short) 5) == -1 || type.getParameters().get_Item(EncodedStrings.decode(new byte[]{})) != null
                        && EncodedStrings.decode(new byte[]{})
                        .equals(type.getParameters().get_Item(EncodedStrings.decode(new byte[]{})))) {
                    // A code-0 outer multipart is used when there is no content type, the media
                    // type lacks the decoded substring, or a decoded parameter equals a decoded
                    // value; if none of these holds and no marker applies, outerPart stays null.
                    outerPart = new MimeMultipart(0, false);
                    registerBoundary(outerPart, list);
                }
                MimeMultipart wrapperPart = null;
                // The wrapper copies the message content type through applyContentType.
                if (hasMarker(EncodedStrings.decode(new byte[]{}))) {
                    wrapperPart = new MimeMultipart(0, false);
                    wrapperPart.applyContentType(null, type);
                    // With exactly one attachment, the wrapper gets the body and only an
                    // attachment of one of the two decoded media types, then becomes root; an
                    // attachment of any other type is not added on this path.
                    if (getAttachments().size() == 1) {
                        wrapperPart.getParts().addItem(bodyPart.getParts().size() == 1
                                ? (MimeEntity) bodyPart.getParts().get_Item(0) : bodyPart);
                        if (StringHelper.areEqual(getAttachments().get_Item(0).getContentType().getMediaType(),
                                EncodedStrings.decode(new byte[]{})) || StringHelper.areEqual(getAttachments()
                                .get_Item(0).getContentType().getMediaType(),
                                EncodedStrings.decode(new byte[]{}))) {
                            getAttachments().get_Item(0).prepare();
                            wrapperPart.getParts().addItem(getAttachments().get_Item(0).getMimePart());
                        }
                        mimeDocument.setRootPart(wrapperPart);
                        return list;
                    }
                }
                // With the marker set and no outer part chosen, the body multipart itself collects
                // the attachments; otherwise the body (unwrapped if it has one child) is the first
                // child of the outer part.
                if (hasMarker(EncodedStrings.decode(new byte[]{}))
                        && outerPart == null) {
                    outerPart = bodyPart;
                } else {
                    outerPart.getParts().addItem(bodyPart.getParts().size() == 1
                            ? (MimeEntity) bodyPart.getParts().get_Item(0) : bodyPart);
                }
                // Attachments of the two decoded media types are prepared but kept in
                // deferredPart; if several match, each overwrites the last, so only the final one
                // is placed.
                for (Attachment attachment : getAttachments()) {
                    if (attachment == null) {
                        continue;
                    }
                    if (!StringHelper.areEqual(attachment.getContentType().getMediaType(),
                            EncodedStrings.decode(new byte[]{})) && !StringHelper.areEqual(attachment.getContentType()
                            .getMediaType(),
                            EncodedStrings.decode(new byte[]{}))) {
                        attachment.prepare();
                        if (EncodedStrings.decode(new byte[]{})
                                .equals(attachment.getMimePart().getContentType().getMediaType()) && !keepAttachmentEncoding) {
                            attachment.getMimePart().setTransferEncoding(3);
                        }
                        outerPart.getParts().addItem(attachment.getMimePart());
                        continue;
                    }
                    // Held back and added after all other attachments.
                    attachment.prepare();
                    deferredPart = attachment.getMimePart();
                }
                // With a wrapper, the result is wrapper[outer, deferred]; without one, the
                // deferred part is appended as the last child of the outer part.
                if (wrapperPart != null && deferredPart != null) {
                    wrapperPart.getParts().addItem(outerPart);
                    wrapperPart.getParts().addItem(deferredPart);
                    mimeDocument.setRootPart(wrapperPart);
                } else {
                    if (deferredPart != null) {
                        outerPart.getParts().addItem(deferredPart);
                    }
                    mimeDocument.setRootPart(outerPart);
                }
            }
        } else {
            // A single plain view: its part becomes the message root.
            mimeDocument.setRootPart(new MimePart(mimeDocument.getHeaderCollection()));
            // The new root is built on the document's own header collection; content type,
            // disposition, content and transfer encoding are copied from the single view's part.
            mimeDocument.getRootPart().setContentType(getAlternateViews().get_Item(0).getMimePart().getContentType());
            mimeDocument.getRootPart().setContentDisposition(getAlternateViews().get_Item(0).getMimePart().getContentDisposition());
            TypeCast.cast(mimeDocument.getRootPart(), MimePart.class).setContent(getAlternateViews().get_Item(0).getMimePart().getContent());
            TypeCast.cast(mimeDocument.getRootPart(), MimePart.class).setTransferEncoding(getAlternateViews().get_Item(0).getMimePart().getTransferEncoding());
        }
        return list;
    }

    /**
     * Does nothing when getBodyType() is 0; otherwise removes only the first view whose media type
     * contains the decoded substring, and the break avoids iterating over shifted indices.
     */
    private void removeMatchingAlternateView() {
        if (getBodyType() == 0) {
            return;
        }
        for (int i = 0; i < getAlternateViews().size(); i++) {
            ContentType contentType = getAlternateViews().get_Item(i).getContentType();
            if (contentType != null && StringHelper.indexOf(contentType.getMediaType(),
                    EncodedStrings.decode(new byte[]{}), (short) 5) >= 0) {
                getAlternateViews().removeAt(i);
                break;
            }
        }
    }

    /**
     * os must have at least one slot; os[0] receives the boundary list from prepareMimeStructure.
     * The root is written with both flags false, and the stream is disposed in the finally block
     * after its bytes are copied out, even if writing throws.
     */
    final byte[] getMimeContent(Object[] os) {
        os[0] = prepareMimeStructure();
        MemoryStream stream = new MemoryStream();
        try {
            MimeWriter writer = new MimeWriter(stream);
            mimeDocument.getRootPart().writeTo(writer, false, false, null, null);
            writer.flush();
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Same as getMimeContent, but an EncodedMimeWriter set to getTextEncoding() writes the root
     * with both flags true.
     */
    final byte[] getEncodedMimeContent(Object[] os) {
        os[0] = prepareMimeStructure();
        MemoryStream stream = new MemoryStream();
        try {
            EncodedMimeWriter writer = new EncodedMimeWriter(stream);
            writer.setEncoding(getTextEncoding());
            mimeDocument.getRootPart().writeTo(writer, true, true, null, null);
            writer.flush();
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * The first view whose media type matches s (StringHelper.compare returns 0) is replaced in
     * place, and its linked resources are appended to the new view's own. If none matches, the
     * view is appended; for example, with views [plain, html] and an HTML s, index 1 is replaced.
     */
    final void replaceAlternateView(String s, AlternateView view) {
        for (int i = 0; i < alternateViews.size(); i++) {
            if (StringHelper.compare(alternateViews.get_Item(i).getContentType().getMediaType(), s, true) == 0) {
                if (alternateViews.get_Item(i).getLinkedResources() != null) {
                    for (LinkedResource resource : alternateViews.get_Item(i).getLinkedResources()) {
                        view.getLinkedResources().addItem(resource);
                    }
                }
                alternateViews.set_Item(i, view);
                return;
            }
        }
        alternateViews.addItem(view);
    }

    /**
     * Linear scan with the same comparison as replaceAlternateView; used by the branch condition
     * in prepareMimeStructure.
     */
    private boolean hasAlternateView(String s) {
        for (int i = 0; i < alternateViews.size(); i++) {
            if (StringHelper.compare(alternateViews.get_Item(i).getContentType().getMediaType(), s, true) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The single-slot arrays act as out parameters shared across the recursion, so a candidate
     * found in a nested multipart stays visible to the caller. Case 14 goes to
     * collectAlternativeParts, 16 to collectRelatedParts, and every other index to
     * collectMixedParts.
     */
    final void collectBodyParts(ParsedMultipart multipart, ParsedEntity[] bodyCandidate, ParsedEntity[] alternateCandidate) {
        String mediaType = multipart.getContentType().getMediaType();
        switch (MEDIA_TYPE_SWITCH.getCaseIndex(mediaType)) {
            case 14:
                collectAlternativeParts(multipart, bodyCandidate, alternateCandidate);
                break;
            case 16:
                collectRelatedParts(multipart, bodyCandidate, alternateCandidate);
                break;
            default:
                collectMixedParts(multipart, bodyCandidate, alternateCandidate);
                break;
        }
    }

    private void collectMixedParts(ParsedMultipart multipart, ParsedEntity[] bodyCandidate, ParsedEntity[] alternateCandidate) {
        // An empty multipart leaves both candidates and the attachments untouched.
        if (multipart.getChildren().size() < 1) {
            return;
        }
        // Only the first child is considered as a body or alternate candidate; a first child of
        // case 14 or 16 is cast to ParsedMultipart and searched recursively.
        String mediaType = ((ParsedEntity) multipart.getChildren().get_Item(0)).getContentType().getMediaType();
        switch (MEDIA_TYPE_SWITCH.getCaseIndex(mediaType)) {
            case 14:
                collectAlternativeParts((ParsedMultipart) multipart.getChildren().get_Item(0), bodyCandidate, alternateCandidate);
                break;
            case 16:
                collectRelatedParts((ParsedMultipart) multipart.getChildren().get_Item(0), bodyCandidate, alternateCandidate);
                break;
            case 19:
                // The first case-19 child fills alternateCandidate only if the slot is still empty
                // and its disposition is absent or not of the decoded type; otherwise it becomes
                // an attachment.
                if (alternateCandidate[0] == null && (((ParsedEntity) multipart.getChildren().get_Item(0)).getContentDisposition() == null
                        || !StringHelper.equalsWith(((ParsedEntity) multipart.getChildren().get_Item(0))
                        .getContentDisposition().getDispositionType(), EncodedStrings.decode(new byte[]{}),
                        (short) 5))) {
                    alternateCandidate[0] = (ParsedEntity) multipart.getChildren().get_Item(0);
                    break;
                }
                addAttachmentPart((ParsedEntity) multipart.getChildren().get_Item(0));
                break;
            default:
                // A first child whose media type starts with the decoded prefix fills
                // bodyCandidate under the same empty-slot and disposition rule; any other first
                // child is an attachment.
                if (StringHelper.startsWith(mediaType, EncodedStrings.decode(new byte[]{}), (short) 5)) {
                    if (bodyCandidate[0] == null && (((ParsedEntity) multipart.getChildren().get_Item(0)).getContentDisposition() == null
                            || !StringHelper.equalsWith(((ParsedEntity) multipart.getChildren()
                            .get_Item(0)).getContentDisposition().getDispositionType(),
                            EncodedStrings.decode(new byte[]{}), (short) 5))) {
                        bodyCandidate[0] = (ParsedEntity) multipart.getChildren().get_Item(0);
                        break;
                    }
                    addAttachmentPart((ParsedEntity) multipart.getChildren().get_Item(0));
                    break;
                }
                addAttachmentPart((ParsedEntity) multipart.getChildren().get_Item(0));
                break;
        }
        // Every later child is an attachment; a nested multipart is flattened one level. For
        // children [A, B, M] where M holds C and D, A is classified above, then B, C and D are
        // passed to addAttachmentPart in that order.
        for (int i = 1; i < multipart.getChildren().size(); i++) {
            ParsedMultipart nested = TypeCast.cast(multipart.getChildren().get_Item(i), ParsedMultipart.class);
            if (nested != null) {
                Iterator iterator = nested.getChildren().iterator();
                while (iterator.hasNext()) {
                    addAttachmentPart((ParsedEntity) iterator.next());
                }
            } else {
                addAttachmentPart((ParsedEntity) multipart.getChildren().get_Item(i));
            }
        }
    }
}
