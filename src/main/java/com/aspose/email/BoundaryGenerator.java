package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.collections.ItemQueue;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * A multipart MIME container holding child parts.
 */
class BoundaryGenerator extends AttachmentSource {

    /**
     * The boundary counter.
     */
    private static int boundaryCounter;
    /**
     * The parts.
     */
    private List<UriParser> parts;
    /**
     * The lock object.
     */
    private static final Object lock = new Object();
    /**
     * The boundary generator.
     */
    private static ItemQueue<String> boundaryGenerator;
    /**
     * The last generated boundary.
     */
    private static String lastBoundary;

    /**
     * Initializes a new instance of the BoundaryGenerator class.
     */
    BoundaryGenerator() {
        initialize(false);
    }

    /**
     * Initializes a new instance of the BoundaryGenerator class.
     *
     * @param type The ContainerType.
     */
    BoundaryGenerator(int type) {
        initForKind(type, false);
    }

    /**
     * Initializes a new instance of the BoundaryGenerator class.
     *
     * @param type The ContainerType.
     * @param isBasePart Flag to indicate if this is a base part.
     */
    BoundaryGenerator(int type, boolean isBasePart) {
        initForKind(type, isBasePart);
    }

    /**
     * Initializes a new instance of the BoundaryGenerator class.
     *
     * @param headers The header collection.
     * @param parts The parts.
     */
    BoundaryGenerator(HeaderCollection headers, List<UriParser> parts) {
        super(headers);
        if (parts == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        }
        this.parts = parts;
        initialize(false);
    }

    /**
     * Gets the parts.
     *
     * @return The parts.
     */
    final List<UriParser> getParts() {
        List<UriParser> result = parts;
        if (result == null) {
            parts = result = new List<UriParser>();
        }
        return result;
    }

    /**
     * Sets a new boundary generator.
     *
     * @param value A new boundary generator.
     */
    static void setBoundaryGenerator(ItemQueue<String> value) {
        synchronized (lock) {
            boundaryGenerator = value;
        }
    }

    /**
     * Generates a boundary.
     *
     * @return The generated boundary.
     */
    static String generateBoundary(boolean clone) {
        synchronized (lock) {
            if (boundaryGenerator != null && boundaryGenerator.size() > 0) {
                lastBoundary = clone ? boundaryGenerator.peek() : boundaryGenerator.next();
                return lastBoundary;
            }
        }

        lastBoundary = StringHelper.concat(new String[]{ByteStrings.decode(new byte[]{}), IntParser.format(boundaryCounter,
            CodePageFactory.getFormatProvider()), "_", Guid.newGuid().toString()});

        boundaryCounter++;
        return lastBoundary;
    }

    /**
     * Writes the media part to a MimeWriter.
     *
     * @param writer A MimeWriteBase.
     * @param skipRootHeaders Skip the root headers when needed.
     * @param HasTextPlainPrevious Indicate if the previous part was a text
     * plain for renderingMode TextOnly
     * @param progressInfo The progress information passed to the conversion
     * routine.
     * @param progressCallback The user provided callback to report conversion
     * progress.
     */
    @Override
    void writeTo(MimeWriterBase writer, boolean skipRootHeaders, boolean HasTextPlainPrevious,
            ProgressEventHandlerInfo progressInfo, ConversionProgressEventHandler progressCallback) {
        if (!(skipRootHeaders)) {
            writer.writeHeaders(getHeaders());
        }

        if (!skipRootHeaders && !HasTextPlainPrevious) {
            MimeWriter mimeWriter = TypeCast.tryCast(writer, MimeWriter.class);

            if (mimeWriter != null && !(ByteStrings.decode(new byte[]{}).equals(getContentType().getMediaType()))) {
                mimeWriter.writeBlankLine();
            }
        }

        writer.setTextPlainPrevious(HasTextPlainPrevious);

        Stream destination = writer.getOutputStream();
        MultipartWriter containerWriter = new MultipartWriter(destination, getContentType().getBoundary(),
                writer.getWriterSettings());

        containerWriter.setNewLine(writer.getNewLine());
        containerWriter.beginContent(writer.getStartContent());

        for (UriParser part : getParts()) {
            part.writeTo(containerWriter, false, false, progressInfo, progressCallback);
        }

        containerWriter.close();
        destination.close();
    }

    /**
     * Finds the first encoding used in the mail.
     *
     * @return The detected encoding.
     */
    final TextEncoding findEncoding() {
        TextEncoding encoding = null;

        ContentType ct = getContentType();

        if (ct != null) {
            TextEncoding[] detected = {encoding};
            boolean found = CodePageInfo.tryGetEncodingByName(ct.getCharSet(), detected);
            encoding = detected[0];
            if (found) {
                return encoding;
            }
        }

        for (UriParser part : getParts()) {
            BoundaryGenerator container = TypeCast.tryCast(part, BoundaryGenerator.class);
            if (container != null) {
                encoding = container.findEncoding();
                if (encoding != null) {
                    return encoding;
                }
            } else {
                ContentType partCT = ((AttachmentSource) part).getContentType();

                if (partCT == null) {
                    return null;
                }

                TextEncoding[] detected = {encoding};
                boolean found = CodePageInfo.tryGetEncodingByName(partCT.getCharSet(), detected);
                encoding = detected[0];
                if (found) {
                    return encoding;
                }
            }
        }

        return null;
    }

    /**
     * Performs a deep copy of this container.
     *
     * @return The deep-copied container.
     */
    final BoundaryGenerator deepCopy2() {
        BoundaryGenerator result;

        result = new BoundaryGenerator();

        if (headers != null) {
            result.headers = new HeaderCollection();
            result.headers.add(headers);
        }

        for (UriParser part : getParts()) {
            AttachmentSource source = (AttachmentSource) part;
            result.getParts().addItem(source.deepCopy());
        }

        result.contentStream = StreamCopier.copyToMemoryStream(contentStream);
        return result;
    }

    /**
     * Initializes the current instance.
     *
     * @param allsubTypes Selects how a configured boundary generator supplies
     * the boundary.
     */
    /**
     * Sets the "start" parameter of a multipart/related container (RFC 2387): the Content-ID of
     * its root part.
     */
    final void setStartContentId(String value) {
        ContentType type = getContentType();
        if (type == null) {
            return;
        }
        if (StringHelper.isNullOrEmpty(value)) {
            type.getParameters().remove(ByteStrings.decode(new byte[]{}));
        } else {
            type.getParameters().set_Item(ByteStrings.decode(new byte[]{}), value);
        }
    }

    /**
     * Takes the given content type, or the given media type: the container keeps its own boundary.
     */
    final void applyContentType(String mediaType, ContentType source) {
        if (mediaType == null && source == null) {
            return;
        }
        String boundary = getContentType() != null ? getContentType().getBoundary() : null;
        ContentType type = source != null ? source.copy() : new ContentType(mediaType);
        if (mediaType != null) {
            type.setMediaType(mediaType);
        }
        if (!StringHelper.isNullOrEmpty(boundary)) {
            type.setBoundary(boundary);
        }
        setContentType(type);
    }

    protected final void initialize(boolean allsubTypes) {
        if (getContentType() == null) {
            setContentType(new ContentType());
        }
        // In case of no boundary set, generate one.
        if (StringHelper.isNullOrEmpty(getContentType().getBoundary())) {
            getContentType().setBoundary(generateBoundary(allsubTypes));
        }
    }

    /**
     * Initializes the kind of the media part instance.
     *
     * @param containerType The ContainerType.
     * @param allsubTypes Selects how a configured boundary generator supplies
     * the boundary.
     */
    private void initForKind(int containerType, boolean allsubTypes) {
        if (containerType > 4 || containerType < 0) {
            throw new NotSupportedException(EnumExtensions.toString(ContainerType.class, containerType));
        }

        initialize(allsubTypes);

        switch (containerType) {
            case 0: {
                getContentType().setMediaType(ByteStrings.decode(new byte[]{}));
                break;
            }
            case 1: {
                getContentType().setMediaType(ByteStrings.decode(new byte[]{}));
                break;
            }
            case 2: {
                getContentType().setMediaType(ByteStrings.decode(new byte[]{}));
                break;
            }
            case 3: {
                getContentType().setMediaType(ByteStrings.decode(new byte[]{}));
                break;
            }
            case 4: {
                getContentType().setMediaType(ByteStrings.decode(new byte[]{}));
                break;
            }
            default: {
                getContentType().setMediaType(ByteStrings.decode(new byte[]{}));
                break;
            }
        }
    }
}
