/*
 * Sorts the MIME and TNEF content of a parsed message into its body text, alternate views,
 * attachments and linked resources. processParts walks the children of a multipart entity and
 * sends each one, by its lower-cased media type, to recursion, to a body handler, to
 * addAttachment3 or to the linked resources. addAttachment3 wraps a part as an Attachment, gives
 * it a name, and either files it or unpacks it as TNEF through loadFromTnef. loadFromTnef either
 * re-imports a converted message through an EML round trip, or adds RTF and HTML views and moves
 * attachments that the HTML refers to into the HTML view. The methods share htmlBody, headerSet,
 * the attachment collection and the boundary list, and the inline test in processParts depends on
 * htmlBody already being set.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.RandomIdGenerator;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.io.Closeable;
import java.util.Iterator;

/**
 * Represents an email message.
 */
public class MailMessage extends MailMessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {
    /**
     * Joins a new GUID, the current long time string and the text of a random value, with a
     * separator between each, so two instances created at the same moment still get different ids.
     */
    private final String uniqueId = StringHelper.concat(new String[] { Guid.newGuid().toString(), zblb.a(new byte[]{}), DateTime.getNow().toLongTimeString(), zblb.a(new byte[]{}), NumberParser.toText(new RandomIdGenerator().nextValue()) });

    private static final String blankValue = zblb.a(new byte[]{});

    private static final String blankValueR = zblb.a(new byte[]{});

    private static final String blankText = zblb.a(new byte[]{});

    AlternateViewCollection alternateViews = new AlternateViewCollection();

    AttachmentCollection attachments = new AttachmentCollection();

    LinkedResourceCollection linkedResources = new LinkedResourceCollection();

    String textBody;

    /**
     * Read by isInlineResource and rewritten by loadFromTnef, so it must hold the HTML before
     * child parts are classified.
     */
    String htmlBody;

    boolean bodyHtml;

    boolean disposed;

    MailMessageHeaders headerSet;

    /**
     * Holds the last TNEF document that addAttachment3 unpacked without error.
     */
    private TnefDocument2 deliveryState;

    List<String> boundaries = new List<String>();

    private boolean hasInlineResources;

    // Enumerates the message itself as its only item.
    private static class MessageEnumerator implements IGenericEnumerator {
        private final MailMessage message;
        private boolean moved;

        public MessageEnumerator(MailMessage message) {
            this.message = message;
            moved = false;
        }

        public final MailMessage getMessage() {
            return message;
        }

        @Override
        public final boolean hasNext() {
            if (moved) {
                return false;
            }
            moved = true;
            return true;
        }

        @Override
        public final void reset() {
            moved = false;
        }

        @Override
        public final void dispose() {}

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getMessage();
        }
    }

    /**
     * Returns at once for null or for a part that is not a BoundaryGenerator. Otherwise it records
     * the container's boundary, even when the container has no children, before it visits the
     * children.
     */
    private void processParts(UriParser part) {
        if (part == null || !(BoundaryGenerator.class.isInstance(part))) {
            return;
        }
        addBoundary((UriParser) ((part instanceof BoundaryGenerator) ? part : null));
        List bodyParts = ((BoundaryGenerator) part).getParts();
        if (bodyParts == null || bodyParts.size() < 1) {
            return;
        }
        Iterator iterator = bodyParts.iterator();
        while (iterator.hasNext()) {
            AttachmentSource bodyPart = (AttachmentSource) (UriParser) iterator.next();
            ContentType bodyPartContentType = bodyPart.getContentType();
            // A part with no Content-Type gets a default one that is written back to the part, so
            // later code reads the same type.
            if (bodyPartContentType == null) {
                bodyPartContentType = new ContentType(zblb.a(new byte[]{}));
                bodyPart.setContentType(bodyPartContentType);
            }

            // A parsed value of any other type counts as no disposition.
            Object dispositionValue = bodyPart.getHeaders().getParsedValue(zblb.a(new byte[]{}));
            ContentDisposition contentDisposition = (dispositionValue instanceof ContentDisposition) ? (ContentDisposition) dispositionValue : null;
            // Lower-casing makes the table lookup case-insensitive. Media types that match none of
            // the listed indexes go to the default branch.
            String mediaType = StringHelper.toLowerInvariant(bodyPartContentType.getMediaType());
            switch (MEDIA_TYPE_SWITCH.indexOf(mediaType)) {
                case 14:
                    addParts((UriParser) bodyPart);
                    break;
                case 15:
                    processMultipartBody((UriParser) bodyPart, false);
                    break;
                case 16:
                    // Recursion gathers boundaries and parts from containers nested to any depth.
                    processParts(bodyPart);
                    break;
                case 18:
                    // An HTML part stays an attachment when its disposition file name equals a
                    // fixed value or its Content-Type name ends with a fixed suffix. Otherwise it
                    // becomes the HTML body.
                    if (contentDisposition != null && contentDisposition.getFileName() != null && StringHelper.areEqual(contentDisposition.getFileName(), zblb.a(new byte[]{}))) {
                        addAttachment3(bodyPart, false);
                    } else if (!StringHelper.isNullOrEmpty(bodyPartContentType.getName()) && StringHelper.endsWith(bodyPartContentType.getName(), zblb.a(new byte[]{}))) {
                        addAttachment3(bodyPart, false);
                    } else {
                        processHtmlPart(bodyPart, false, null);
                    }
                    break;
                case 19:
                    processPlainPart(bodyPart, false, null);
                    break;
                default:
                    // The inline test runs first, so a part that the HTML refers to becomes a
                    // linked resource whatever its disposition says.
                    if (isInlineResource(bodyPart)) {
                        getLinkedResources().addItem(new LinkedResource(bodyPart));
                    } else if ((contentDisposition == null && StringHelper.startsWith(mediaType, zblb.a(new byte[]{}))) || (contentDisposition == null && StringHelper.startsWith(mediaType, zblb.a(new byte[]{}))) || StringHelper.areEqual(mediaType, zblb.a(new byte[]{})) || (contentDisposition != null && !StringHelper.isNullOrEmpty(contentDisposition.getFileName()) && StringHelper.startsWithUsing(contentDisposition.getFileName(), zblb.a(new byte[]{}), (short) 5)) || (contentDisposition != null && StringHelper.equalsUsing(contentDisposition.getDispositionType(), zblb.a(new byte[]{}), (short) 5))) {
                        addAttachment3(bodyPart, false);
                    } else {
                        getLinkedResources().addItem(new LinkedResource(bodyPart));
                    }
                    break;
            }
        }
    }

    /**
     * Returns false when there is no HTML body, when the part has no Content-Type, or when its
     * media type equals a fixed value. With a Content-ID it looks for that id in the HTML. Without
     * one it compares the Content-Location with the regex matches found in the HTML.
     */
    private boolean isInlineResource(AttachmentSource bodyPart) {
        if (StringHelper.isNullOrEmpty(this.htmlBody) || bodyPart.getContentType() == null || bodyPart.getContentType().getMediaType().equals(zblb.a(new byte[]{}))) {
            return false;
        }
        if (StringHelper.isNullOrEmpty(bodyPart.getContentId())) {
            if (!StringHelper.isNullOrEmpty(bodyPart.getContentLocation())) {
                for (Match foundMatch : Regex.matches(this.htmlBody, zblb.a(new byte[]{}), 0)) {
                    if (!StringHelper.isNullOrEmpty(foundMatch.getValue())) {
                        // The value is the trimmed substring of the match that starts at index 5.
                        // A hit anywhere inside the Content-Location counts, not only full
                        // equality.
                        String value = StringHelper.trim(StringHelper.substring(foundMatch.getValue(), 5, foundMatch.getValue().length() - 6), new char[] {});
                        if (StringHelper.indexOf(bodyPart.getContentLocation(), value, (short) 4) != -1) {
                            return true;
                        }

                    }

                }

            }

        } else {
            // The Content-ID is trimmed, formatted into a reference pattern and searched for as a
            // plain substring of the HTML.
            return StringHelper.contains(this.htmlBody, StringHelper.format(zblb.a(new byte[]{}), new Object[] { StringHelper.trimEnd(StringHelper.trim(bodyPart.getContentId(), new char[] {}), new char[] {}) }));
        }

        return false;
    }

    /**
     * Ignores a null part. With isInline true the attachment is built from the part's stream, with
     * a copied Content-Type and disposition, and keeps the part's Content-ID header and
     * disposition file name. With false it is built straight from the part. Every call in
     * processParts passes false.
     */
    private void addAttachment3(AttachmentSource bodyPart, boolean isInline) {
        if (bodyPart == null) {
            return;
        }
        addBoundary((UriParser) bodyPart);
        Attachment attachment = null;
        if (isInline) {
            attachment = new Attachment(bodyPart.getContentStream(), bodyPart.getContentType().copy());
            if (bodyPart.getContentDisposition() != null) {
                attachment.contentDisposition.copyFrom(bodyPart.getContentDisposition().copy());
            }

        } else {
            attachment = new Attachment(bodyPart);
        }

        if (isInline) {
            // The part's Content-ID is read here and copied onto the new attachment's headers only
            // when it is not empty.
            String contentIdValue = bodyPart.getHeaders().get_Item(HeaderNames.getNameByCode(7));
            if (StringHelper.isNullOrEmpty(attachment.getName())) {
                ContentDisposition contentDisposition = bodyPart.getContentDisposition();
                if (contentDisposition != null && !StringHelper.isNullOrEmpty(contentDisposition.getFileName())) {
                    attachment.setName(contentDisposition.getFileName());
                }

            }

            if (!StringHelper.isNullOrEmpty(contentIdValue)) {
                attachment.getMimeEntity().getHeaders().set_Item(HeaderNames.getNameByCode(7), contentIdValue);
            }

        }

        // A name is derived only when the attachment has none and the part is not an inline part
        // that carries a Content-ID.
        if (StringHelper.isNullOrEmpty(attachment.getName()) && !isInlineAttachment(bodyPart)) {
            // For one media type, the body is parsed as a message. The decoded text of one of its
            // headers becomes the raw name, with CR and LF removed so that the name stays on one
            // line.
            if (bodyPart.getContentType() != null && zblb.a(new byte[]{}).equals(bodyPart.getContentType().getMediaType())) {
                if (bodyPart.getContentStream() != null && bodyPart.getContentStream().getLength() > 0) {
                    // The content position is reset before and after parsing, so the attachment
                    // later reads its stream from the start.
                    bodyPart.resetContentPosition();
                    EncodedText name = null;
                    try {
                        HeaderCollection h = new MessageParser(bodyPart.getContentStream()).readHeaders();
                        bodyPart.resetContentPosition();
                        Object headerValue = h.getParsedValue(HeaderNames.getNameByCode(30));
                        name = (headerValue instanceof EncodedText) ? (EncodedText) headerValue : null;
                    } catch (RuntimeException exception) {
                        // unreadable headers of the embedded message leave the name unset
                    }

                    if (name != null && !StringHelper.isNullOrEmpty(name.getText())) {
                        attachment.setRawName(StringHelper.replace(StringHelper.replace(name.getText(), "\r", StringHelper.Empty), "\n", StringHelper.Empty));
                    }

                }

            } else {
                String name = decodeFileName(bodyPart.getContentDisposition());
                // The name comes from the disposition's encoded filename parameter. Failing that,
                // it is built from the next attachment number: when three attachments already
                // exist, the name comes from buildFileName(4).
                attachment.setName(!StringHelper.isNullOrEmpty(name) ? name : (bodyPart != null && bodyPart.getContentType() != null ? attachment.buildFileName(getAttachments().size() + 1) : null));
            }
        }

        // A TNEF part with content is unpacked unless getPreserveTnef is set. On success the
        // unpacked content takes the wrapper's place, and the wrapper itself is not added.
        if (TnefDocument2.isTnefAttachment(bodyPart) && !this.getPreserveTnef() && bodyPart.getContentStream() != null && bodyPart.getContentStream().getLength() > 0) {
            try {
                TnefDocument2 tnefDocument = new TnefDocument2(attachment);
                loadFromTnef(tnefDocument);
                deliveryState = tnefDocument;
            } catch (AsposeException exception) {
                // The exception is swallowed only when handleIgnored accepts it, and the TNEF
                // wrapper is then kept as an ordinary attachment. Otherwise the exception
                // propagates.
                if (exception.handleIgnored(zblb.a(new byte[]{}), zblb.a(new byte[]{}))) {
                    getAttachments().addItem(attachment);
                } else {
                    throw exception;
                }
            }

        } else {
            getAttachments().addItem(attachment);
        }

    }

    /**
     * True only when the disposition type equals INLINE exactly and the part has a non-empty
     * Content-ID.
     */
    private boolean isInlineAttachment(AttachmentSource bodyPart) {
        ContentDisposition bodyPartDisposition = bodyPart.getContentDisposition();
        if (bodyPartDisposition != null && StringHelper.areEqual(DispositionTypeNames.INLINE, bodyPartDisposition.getDispositionType())) {
            return !StringHelper.isNullOrEmpty(bodyPart.getContentId());
        }

        return false;
    }

    /**
     * Splits one disposition parameter on apostrophes. Element 0 names the charset and the last
     * element is decoded with it. For charset'lang'text, element 0 picks the encoding and element
     * 2 is decoded. With no apostrophe, the single element serves as both. An unknown charset
     * falls back to getDefaultEncoding. Returns null when there is no disposition or no such
     * parameter.
     */
    private String decodeFileName(ContentDisposition bodyPartDisposition) {
        String fileName = null;
        if (bodyPartDisposition != null && bodyPartDisposition.getParameters().containsKey(zblb.a(new byte[]{}))) {
            String[] encodedFileNames = StringHelper.split(bodyPartDisposition.getParameters().get_Item(zblb.a(new byte[]{})), '\'');
            TextEncoding nameEncoding;
            try {
                nameEncoding = EncodingHelper.getEncodingByName(encodedFileNames[0]);
            } catch (RuntimeException exc) {
                nameEncoding = getDefaultEncoding();
            }

            fileName = ExchangeValueReader.decode(encodedFileNames[encodedFileNames.length - 1], nameEncoding);
        }

        return fileName;
    }

    /**
     * Two message-class values take the full round trip: the MAPI message is converted, saved as
     * EML and imported into this message, then the earlier headers are restored and the
     * attachments are repopulated from the TNEF. A third value does the same round trip but
     * carries over only the imported Content-Type. Any other class keeps this message and adds the
     * RTF, the HTML and the attachments.
     */
    private void loadFromTnef(TnefDocument2 tnef) {
        if (tnef == null) {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }

        String pmClass = tnef.getMessageClass();
        MapiMessage mapiMessage = tnef.getMapiMessage();
        if (!zblb.a(new byte[]{}).equals(pmClass) && !zblb.a(new byte[]{}).equals(pmClass)) {
            if (zblb.a(new byte[]{}).equals(pmClass)) {
                MailMessage mailMessage = MapiAnalyzers.getInstance().getProvider(mapiMessage.getMessageClass()).toMailMessage(mapiMessage);
                // The headers are captured before importStream so they can be put back afterwards.
                HeaderCollection headers = getHeaders();
                MemoryStream emlStream = new MemoryStream();
                try {
                    mailMessage.saveAsEml(emlStream);
                    importStream(emlStream);
                } finally {
                    if (emlStream != null) {
                        emlStream.dispose();
                    }

                }

                // The Content-Type parsed after the import is written into the captured headers,
                // and those headers are then set back on headerSet.
                Object contentTypeValue = this.headerSet.getHeaders().getParsedValue(HeaderNames.getNameByCode(8));
                ContentType ct = (contentTypeValue instanceof ContentType) ? (ContentType) contentTypeValue : null;
                headers.setParsedValue(HeaderNames.getNameByCode(8), ct);
                this.headerSet.setHeaders(headers);
            } else {
                byte[] rtfBuffer = tnef.getRtfBody();
                // Attachments are added before the HTML scan, so that the scan can move the ones
                // it references into the HTML view.
                tnef.populateAttachments(getAttachments(), this.hasInlineResources);
                if (rtfBuffer != null) {
                    // An RTF view is added only when the MAPI body type code is 2.
                    if (mapiMessage.getBodyType() == 2) {
                        AlternateView rtfView = new AlternateView(new MemoryStream(rtfBuffer), zblb.a(new byte[]{}));
                        getAlternateViews().addItem(rtfView);
                    }

                }

                List<LinkedResource> htmlViewLinkedResources = null;
                // The one-element array receives the code page from getBodyData. A value of 0
                // keeps the default encoding, and an unsupported code page also falls back to it.
                int[] oaCodepages = new int[] { 0 };
                byte[] htmlBuffer = tnef.getBodyData(oaCodepages);
                int oaCodepage = oaCodepages[0];
                TextEncoding htmlEnc = TextEncoding.getDefault();
                if (oaCodepage != 0) {
                    try {
                        htmlEnc = EncodingHelper.getEncodingByCodePage(oaCodepage);
                    } catch (RuntimeException exception) {
                        htmlEnc = TextEncoding.getDefault();
                    }

                }

                // With no HTML data but an RTF body, the RTF is turned into text by
                // TextCodec.decompressStream and re-encoded, so the HTML view is built from it.
                if (htmlBuffer == null && rtfBuffer != null) {
                    htmlBuffer = htmlEnc.getBytes(TextCodec.decompressStream(new MemoryStream(rtfBuffer), htmlEnc));
                }

                if (htmlBuffer != null) {
                    htmlBody = htmlEnc.getString(htmlBuffer);
                    if (!StringHelper.isNullOrEmpty(htmlBody)) {
                        htmlViewLinkedResources = new List<LinkedResource>();
                        if (getAttachments().size() > 0) {
                            // The loop runs over an array copy because matched attachments are
                            // removed from the collection during the loop.
                            Attachment[] tempAtts = new Attachment[getAttachments().size()];
                            this.getAttachments().copyToTArray(tempAtts, 0);
                            for (Attachment attachment : tempAtts) {
                                boolean isFound = false;
                                // An attachment matches through a Content-ID reference first, then
                                // through a location reference built from its name. A location hit
                                // is rewritten as a Content-ID reference, so the HTML points at
                                // the linked resource.
                                String contentLocation = StringHelper.format(zblb.a(new byte[]{}), new Object[] { attachment.getName() });
                                if (htmlBody.contains(StringHelper.format(zblb.a(new byte[]{}), new Object[] { attachment.getContentId() }))) {
                                    isFound = true;
                                } else if (StringHelper.contains(htmlBody, contentLocation)) {
                                    isFound = true;
                                    htmlBody = htmlBody.replace(contentLocation, StringHelper.format(zblb.a(new byte[]{}), new Object[] { attachment.getContentId() }));
                                }

                                if (isFound) {
                                    // The matched attachment's bytes go into a new LinkedResource
                                    // with the same Content-ID, type and content data. That
                                    // resource joins the HTML view, and the attachment leaves the
                                    // list.
                                    LinkedResource image = new LinkedResource(new MemoryStream(((MemoryStream) attachment.getMimeEntity().getContentStream()).toArray()));
                                    image.setContentId(attachment.getContentId());
                                    image.setContentType(attachment.getContentType());
                                    image.contentData = attachment.contentData;
                                    htmlViewLinkedResources.addItem(image);
                                    getAttachments().removeItem(attachment);
                                }

                                // While the HTML still contains a fixed marker, its first
                                // occurrence is replaced by a prefix plus this attachment's
                                // Content-ID. The attachment moves to the view only if
                                // getImageFormat recognises its bytes, which pairs markers with
                                // attachments in list order.
                                if (StringHelper.contains(htmlBody, zblb.a(new byte[]{}))) {
                                    htmlBody = ImageContentHelper.replaceFirst(htmlBody, zblb.a(new byte[]{}), zblb.a(new byte[]{}) + attachment.getContentId());
                                    byte[] imageBody = ((MemoryStream) attachment.getMimeEntity().getContentStream()).toArray();
                                    if (ImageContentHelper.getImageFormat(imageBody) != -1) {
                                        LinkedResource image = new LinkedResource(new MemoryStream(imageBody));
                                        image.setContentId(attachment.getContentId());
                                        image.setContentType(attachment.getContentType());
                                        image.contentData = attachment.contentData;
                                        htmlViewLinkedResources.addItem(image);
                                        getAttachments().removeItem(attachment);
                                    }

                                }

                            }

                        }

                        // The view's Content-Type is formatted with the header name of the
                        // encoding that decoded the HTML, so the declared charset matches the
                        // text.
                        ContentType htmlViewContentType = new ContentType(StringHelper.format(zblb.a(new byte[]{}), new Object[] { EncodingHelper.getHeaderName(htmlEnc) }));
                        AlternateView htmlView = AlternateView.createAlternateViewFromString(htmlBody, htmlViewContentType);
                        for (LinkedResource linkedResource : htmlViewLinkedResources) {
                            htmlView.getLinkedResources().addItem(linkedResource);
                        }

                        getAlternateViews().addItem(htmlView);
                    }

                }

            }
        } else {
            MailMessage mailMessage = MapiAnalyzers.getInstance().getProvider(mapiMessage.getMessageClass()).toMailMessage(mapiMessage);
            HeaderCollection headers = getHeaders();
            MemoryStream emlStream = new MemoryStream();
            try {
                mailMessage.saveAsEml(emlStream);
                importStream(emlStream);
            } finally {
                if (emlStream != null) {
                    emlStream.dispose();
                }

            }

            // The captured headers return unchanged, and the imported attachments are replaced by
            // those taken straight from the TNEF, with the inline-resource flag passed as false.
            this.headerSet.setHeaders(headers);
            getAttachments().clear();
            tnef.populateAttachments(getAttachments(), false);
        }

    }

    /**
     * Works only for an image with an internal link, and returns the HTML. For an absolute link
     * that starts with a fixed prefix, each occurrence of oldCid becomes a prefix plus the image's
     * Content-ID. For a relative link, when the HTML lacks the prefixed oldCid, the image takes
     * oldCid as its id and the bare occurrences are prefixed. In every other case the HTML comes
     * back unchanged.
     */
    private String replaceContentIdRefs(String htmlBody, LinkedResource image, String oldCid) {
        if (image.getInternalLink() != null) {
            if (image.getInternalLink().isAbsoluteUri()) {
                if (StringHelper.startsWith(image.getInternalLink().getOriginalString(), zblb.a(new byte[]{})) && !StringHelper.isNullOrEmpty(htmlBody)) {
                    htmlBody = StringHelper.replace(htmlBody, oldCid, StringHelper.concat(new String[] { zblb.a(new byte[]{}), image.getContentId() }));
                }

            } else if (!StringHelper.isNullOrEmpty(htmlBody) && !StringHelper.contains(htmlBody, StringHelper.concat(new String[] { zblb.a(new byte[]{}), oldCid }))) {
                image.setContentId(oldCid);
                htmlBody = StringHelper.replace(htmlBody, oldCid, StringHelper.concat(new String[] { zblb.a(new byte[]{}), image.getContentId() }));
            }

        }

        return htmlBody;
    }

    /**
     * Skips null boundaries and boundaries already in the list. Insertion at index 0 keeps the
     * most recently added boundary first.
     */
    private void addBoundaryToList(AttachmentSource p, List<String> boundariesList) {
        if (p != null && p.getContentType() != null && p.getContentType().getBoundary() != null) {
            if (!boundariesList.containsItem(p.getContentType().getBoundary()))
                boundariesList.insertItem(0, p.getContentType().getBoundary());
        }

    }

    /**
     * Reads one parsed header as a ContentType. Returns false when that header or its media type
     * is missing, and otherwise reports whether the media type contains the given text.
     */
    private boolean hasMediaTypeContaining(String mediaTypeName) {
        ContentType contentType = (ContentType) headerSet.getHeaders().getParsedValue(zblb.a(new byte[]{}));
        return contentType != null && contentType.getMediaType() != null && StringHelper.indexOf(contentType.getMediaType(), mediaTypeName, (short) 5) >= 0;
    }

    /**
     * Returns one parameter of the ContentType parsed from the message headers, or null when that
     * header or parameter is absent.
     */
    private String getContentTypeBoundary() {
        String boundary = null;
        ContentType contentType = (ContentType) headerSet.getHeaders().getParsedValue(zblb.a(new byte[]{}));
        if (contentType != null && contentType.getParameters().containsKey(zblb.a(new byte[]{}))) {
            boundary = contentType.getParameters().get_Item(zblb.a(new byte[]{}));
        }

        return boundary;
    }
}
