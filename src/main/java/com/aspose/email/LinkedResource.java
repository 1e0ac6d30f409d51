/*
 * Represents a linked resource built on AttachmentBase, adding a content link, factories that
 * build the resource from a string, and conversion to a MapiAttachment. The link is not stored in
 * a field of its own: getContentLink and setContentLink go through getInternalLink and
 * setInternalLink to the part's content-location URI. createMapiAttachment reads the content type,
 * content ID, content disposition and link, writes out the content bytes, and adds extra
 * properties when the resource matches a typed pattern. copy deep-copies the underlying part, so
 * the copy does not share it with the source.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.b.StringHelper;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

public class LinkedResource extends AttachmentBase {
    /**
     * Five entries looked up by position in createMapiAttachment; the index found there selects
     * one case of the switch, and a media type outside the table falls to the default case.
     */
    private static final com.aspose.email.internal.hu.ExtensionTable defaults = new com.aspose.email.internal.hu.ExtensionTable(
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}));

    public LinkedResource(String fileName) {
        super(fileName);
    }

    public LinkedResource(String fileName, String mediaType) {
        super(fileName, mediaType);
    }

    public LinkedResource(String fileName, ContentType contentType) {
        super(fileName, contentType);
    }

    /**
     * Each public stream constructor wraps the InputStream with Stream.fromJava and delegates to
     * the matching package-private Stream constructor, which hands it to the base class.
     */
    public LinkedResource(InputStream contentStream) {
        this(com.aspose.email.system.io.Stream.fromJava(contentStream));
    }

    LinkedResource(com.aspose.email.system.io.Stream contentStream) {
        super(contentStream);
    }

    public LinkedResource(InputStream contentStream, String mediaType) {
        this(com.aspose.email.system.io.Stream.fromJava(contentStream), mediaType);
    }

    LinkedResource(com.aspose.email.system.io.Stream contentStream, String mediaType) {
        super(contentStream, mediaType);
    }

    public LinkedResource(InputStream contentStream, ContentType contentType) {
        this(com.aspose.email.system.io.Stream.fromJava(contentStream), contentType);
    }

    LinkedResource(com.aspose.email.system.io.Stream contentStream, ContentType contentType) {
        super(contentStream, contentType);
    }

    LinkedResource() {
    }

    LinkedResource(AttachmentSource part) {
        super(part);
    }

    /**
     * Gets the link of the resource.
     */
    public final URI getContentLink() {
        // Reads the part's content-location URI and converts it to java.net.URI; setContentLink
        // writes the same content-location value, so a link set there is what this returns.
        return InternalUri.toUri(this.getInternalLink());
    }

    final InternalUri getContentLinkUri() {
        return getInternalLink();
    }

    InternalUri getInternalLink() {
        return this.getContentLocationUri();
    }

    /**
     * Sets LinkedResource's provided link
     */
    public final void setContentLink(URI value) {
        this.setInternalLink(InternalUri.fromUri(value));
    }

    /**
     * Sets LinkedResource's provided link.
     *
     * @param value LinkedResource Link
     */
    void setInternalLink(InternalUri value) {
        this.setContentLocationUri(value);
    }

    /**
     * Returns the content type's name, or an empty string when there is no content type or its
     * name is null or empty, so the result is never null.
     */
    final String getResourceName() {
        return (getPart().getContentType() != null && !StringHelper.isNullOrEmpty(getPart().getContentType().getName())) ? getPart().getContentType().getName() : StringHelper.empty;
    }

    /**
     * Creates LinkedResource from string content.
     *
     * @param content
     */
    public static LinkedResource createLinkedResourceFromString(String content) {
        // Passes a null encoding and an empty media type to setTextContent.
        LinkedResource res = new LinkedResource();
        res.setTextContent(content, null, StringHelper.empty);
        return res;
    }

    /**
     * Creates LinkedResource from string content.
     *
     * @param content
     * @param contentEncoding
     * @param mediaType       Can be empty string
     */
    public static LinkedResource createLinkedResourceFromString(String content, Charset contentEncoding,
                                                                String mediaType) {
        return createFromStringWithEncoding(content, TextEncoding.fromCharset(contentEncoding), mediaType);
    }

    /**
     * Used by the Charset overload once the Charset has been converted to TextEncoding.
     */
    static LinkedResource createFromStringWithEncoding(String content, TextEncoding contentEncoding, String mediaType) {
        LinkedResource res = new LinkedResource();
        res.setTextContent(content, contentEncoding, mediaType);
        return res;
    }

    /**
     * Creates LinkedResource from string content.
     *
     * @param content
     * @param contentType
     */
    public static LinkedResource createLinkedResourceFromString(String content, ContentType contentType) {
        LinkedResource res = new LinkedResource();
        res.setContentString(content, contentType);
        return res;
    }

    /**
     * Builds a MapiAttachment from this resource. A resource counts as typed (linkTypeVar) only
     * when it has a content type whose media type starts with the formatted prefix and a non-null
     * content ID equal to the content-type name. Only typed resources get the identifier and
     * file-name properties written below. The attachment data is the content written into a memory
     * stream.
     */
    @Override
    MapiAttachment createMapiAttachment(int renderingPosition, int attachmentSize, int attachmentType,
                                        boolean writeToDisk) {
        // Used as an argument to the format calls below
        String ltResource = ByteStrings.decode(new byte[] {});

        String fileName = null;

        String attachLinkId;        // Just extension
        byte[] bytes;

        boolean linkTypeVar = false;
        if (getContentType() != null &&
                StringHelper.startsWith(getContentType().getMediaType(),
                        StringHelper.format(ByteStrings.decode(new byte[] {}), ltResource)) &&
                getContentId() != null &&
                StringHelper.areEqual(getContentId(), getContentType().getName())) {
            // Any position outside 0 to 4 leaves attachLinkId empty, and an empty attachLinkId
            // means no identifier property is written later.
            switch (defaults.indexOf(getContentType().getMediaType())) {
                case 0:
                    attachLinkId = ByteStrings.decode(new byte[] {});
                    break;
                case 1:
                    attachLinkId = ByteStrings.decode(new byte[] {});
                    break;
                case 2:
                    attachLinkId = ByteStrings.decode(new byte[] {});
                    break;
                case 3:
                    attachLinkId = ByteStrings.decode(new byte[] {});
                    break;
                case 4:
                    attachLinkId = ByteStrings.decode(new byte[] {});
                    break;
                default:
                    attachLinkId = StringHelper.empty;
                    break;
            }
            // Try to get real or intended name
            if (getPart().getContentDisposition() != null && !StringHelper.isNullOrEmpty(getPart().getContentDisposition().getFileName())) {
                fileName = getPart().getContentDisposition().getFileName();
            } else {
                // Compose new name
                fileName = StringHelper.format(ByteStrings.decode(new byte[] {}), ltResource, attachmentSize,
                        attachLinkId);
            }
            linkTypeVar = true;
        } else {
            // Resources that are not typed keep fileName null and an empty attachLinkId, so the
            // fallbacks below decide the display name.
            attachLinkId = StringHelper.empty;
        }
        // The stream is disposed in the finally block even when writeContent throws; its bytes
        // become the attachment data.
        com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream();
        try {
            writeContent(stream);
            bytes = stream.toArray();
        } finally {
            if (stream != null)
                stream.dispose();
        }

        // Display name falls back step by step. Example: fileName null and content-type name
        // "logo.png" give "logo.png". If that name is also empty, the disposition file name is
        // tried next.
        String displayName = fileName;
        if (StringHelper.isNullOrEmpty(displayName) && getContentType() != null &&
                !StringHelper.isNullOrEmpty(getContentType().getName())) {
            displayName = getContentType().getName();
        }
        if (StringHelper.isNullOrEmpty(displayName) && getPart().getContentDisposition() != null) {
            displayName = !StringHelper.isNullOrEmpty(getPart().getContentDisposition().getFileName())
                    ? getPart().getContentDisposition().getFileName()
                    : StringHelper.empty;
        }

        // Any remaining null becomes an empty string. The attachment's second argument is the
        // link's original string when a link exists and is absolute, or when the content ID fails
        // ContentIdValidator. Otherwise it is the content ID.
        if (displayName == null)
            displayName = StringHelper.empty;

        // Compose LinkedResource
        MapiAttachment linkedResource = new MapiAttachment(displayName,
                (getInternalLink() != null && (getInternalLink().isAbsolute() || ContentIdValidator.isInvalid(getContentId())))
                        ? getInternalLink().getOriginalString()
                        : getContentId(),
                bytes, attachmentType, renderingPosition, writeToDisk);
        // Typed resources get the identifier property only when attachLinkId is non-empty. They
        // always get the file-name property, taken from the disposition or composed above.
        if (linkTypeVar) {
            if (attachLinkId.length() != 0)
                linkedResource.setStringProperty(922943518L, attachLinkId, renderingPosition);
            linkedResource.setStringProperty(923009054L, fileName, renderingPosition);
        }
        // A non-empty media type is stored as a string property. If the attachment already holds
        // the integer read by tryGetPropertyInt32, that integer grows by the byte length of the
        // stored media-type data. The lookup key is one higher when renderingPosition is 1.
        // Example: a stored 100 and 10 data bytes give 110.
        if (getContentType() != null && !StringHelper.isNullOrEmpty(getContentType().getMediaType())) {
            linkedResource.setStringProperty(923664414L, getContentType().getMediaType(), renderingPosition);
            // The one-element array serves as the out parameter that tryGetPropertyInt32 fills.
            int[] contentLength = new int[] {0};
            if (linkedResource.tryGetPropertyInt32(236978179L, contentLength)) {
                linkedResource.setInt32Property(236978179L, contentLength[0] + linkedResource.getProperties().get_Item(923664414L + (renderingPosition == 1 ? 1 : 0)).getData().length);
            }
        }
        linkedResource.setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 4L, 0L));
        // Only linked resources get this Int64 property, set to 1.
        if (this.isLinked()) {
            linkedResource.setInt64Property(2147352587L, 1L);
        }

        return linkedResource;
    }

    /**
     * Only the part (deep-copied) and the index are carried over; the rest of the new resource is
     * as the empty package-private constructor leaves it.
     */
    final LinkedResource copy() {
        LinkedResource res = new LinkedResource();
        res.part = part.deepCopy();
        res.index = index;
        return res;
    }
}
