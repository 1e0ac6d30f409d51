/*
 * Reads a MIME stream through a MimeReader and builds a tree of parsed entities. parseMessage
 * starts the recursive parseEntity, which reads headers with readHeaders, reads the body up to the
 * governing boundary and transfer-decodes it in decodeBody. It then either loops over child
 * entities (containers) or builds a single leaf. When the root is not a container, readParts uses
 * splitParts to cut marked, inline-encoded blocks out of the plain body and turn them into
 * attachments. The fields captureNext and capturedBytes remember the first boundary seen so that
 * nested loops can stop where it reappears. headerEncoding carries over between header blocks once
 * a charset is found, and dispose nulls the reader so later parseMessage calls throw.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

/**
 * Parses MIME encoded streams.
 */
class MessageParser implements IDisposable {

    /**
     * The default encoding.
     */
    static final TextEncoding defaultEncoding = TextEncoding.getDefault();
    /**
     * The fallback encoding for headers.
     */
    private TextEncoding encoding;
    /**
     * The encoding detected from the content type charset.
     */
    private TextEncoding headerEncoding;
    /**
     * True when the instance is disposed.
     */
    private boolean disposed;
    /**
     * The input reader.
     */
    private MimeReader parser;
    /**
     * True when the boundary of the next entity is captured.
     */
    private boolean captureNext;
    /**
     * The captured boundary.
     */
    private byte[] capturedBytes;

    /**
     * Initializes a new instance of the MessageParser class.
     *
     * @param stream The input stream.
     */
    public MessageParser(Stream stream) {
        // Null and unreadable streams are rejected before anything is wrapped, so the reader never
        // sees them.
        if (stream == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        }
        if (!stream.canRead()) {
            throw new NotSupportedException(ByteStrings.decode(new byte[]{}));
        }
        // A stream left positioned at its end (for example, just after being written) is rewound
        // to the start so the whole content is parsed instead of nothing.
        if (stream.getPosition() == stream.getLength()) {
            stream.seek(0L, 0);
        }
        // From here on the MimeReader does all reading; release disposes it.
        this.parser = new MimeReader(stream);
    }

    /**
     * Initializes a new instance of the MessageParser class.
     *
     * @param stream The input stream.
     * @param encoding The encoding.
     */
    public MessageParser(Stream stream, TextEncoding encoding) {
        this(stream);
        // A null encoding leaves the fallback unset, so headers are then decoded only with a
        // detected charset encoding or none.
        if (encoding != null) {
            setEncoding(encoding);
        }
    }

    /**
     * Returns the parser.
     *
     * @return The parser.
     */
    final MimeReader getParser() {
        return parser;
    }

    /**
     * Sets the encoding.
     *
     * @param value The encoding.
     */
    final void setEncoding(TextEncoding value) {
        // Used by readHeaders only while no Content-Type charset has been resolved into
        // headerEncoding.
        encoding = value;
    }

    /**
     * Returns True when the end is reached.
     *
     * @return True when the end is reached.
     */
    private boolean isAtEnd() {
        // Also true after release, which sets parser to null, so parseEntity returns null rather
        // than touching a disposed reader.
        return parser == null || parser.isEndOfStream();
    }

    /**
     * Disposes this object instance.
     *
     */
    @Override
    public final void dispose() {
        // release(true) disposes the reader; finalization is then suppressed because nothing is
        // left to clean up.
        release(true);
        DisposeHelper.suppressFinalize(this);
    }

    /**
     * Parses the MIME formatted message and returns the root entity.
     *
     * @return The parsed message.
     */
    public final MessageEntity parseMessage() {
        // Parsing after dispose is refused because the reader has been released and set to null.
        if (disposed) {
            throw new ObjectDisposedException(ByteStrings.decode(new byte[]{}));
        }

        // Makes the first entity parsed record its boundary (or null) in capturedBytes, which the
        // nested loops compare against.
        captureNext = true;
        // With no parent boundary every non-null result of parseEntity is a MessageEntity, so the
        // cast holds; at end of stream the result is null.
        return (MessageEntity) (parseEntity(null));
    }

    /**
     * Reads the headers of a MIME part.
     *
     * @return The created HeaderCollection.
     */
    final HeaderCollection readHeaders() {
        // Raw header lines are collected until readHeaderLine returns null or the stream ends,
        // then converted in one pass.
        List<NamedPayload> headerLines = new List<NamedPayload>();

        int start = parser.getPosition();

        while (!parser.isEndOfStream()) {
            NamedPayload header = parser.readHeaderLine();
            if (header == null) {
                break;
            } else {
                headerLines.addItem(header);
            }
        }
        // When no header was read, restore the position.
        if (headerLines.size() == 0) {
            // If no header line was found, the reader goes back to where it started, so the body
            // read that follows does not lose any bytes.
            parser.setPosition(start);
        }

        HeaderCollection result = new HeaderCollection();

        // Find the content type header.
        NamedPayload charset = headerLines.find(new Predicate<NamedPayload>() {
            @Override
            public boolean invoke(NamedPayload value) {
                return NamedPayload.matchesName(value);
            }
        });

        // The header selected by matchesName is parsed as a ContentType only to learn its charset.
        if (charset != null) {
            // The raw bytes are turned into text with the default encoding, since the charset is
            // not known yet.
            String rawValue = defaultEncoding.getString(charset.getData());
            ContentType contentType;

            contentType = new ContentType(rawValue);

            TextEncoding[] detected = new TextEncoding[1];
            // An unknown or missing charset leaves headerEncoding as it was, so a charset found in
            // an earlier part keeps applying to later headers.
            if (CodePageInfo.tryGetEncodingByName(contentType.getCharSet(), detected)) {
                headerEncoding = detected[0];
            }
        }

        for (NamedPayload header : headerLines) {
            try {
                // Each header is decoded with the detected charset if any, otherwise with the
                // fallback; a FormatException drops just that header instead of failing the whole
                // part.
                result.setEntry(header, (headerEncoding != null ? headerEncoding : encoding));
            } catch (FormatException ex) {
                //We skip unparsable headers
            }

        }

        return result;
    }

    /**
     * Recursive method to parse MIME parts.
     *
     * @param parentBoundary The parent boundary.
     * @return The created UriParser.
     */
    final UriParser parseEntity(byte[] parentBoundary) {
        // Returns null at end of stream or when the parent boundary is reached immediately, which
        // callers treat as an empty or missing part.
        if (isAtEnd()) {
            return null;
        }

        // Check the boundary first.
        if (parentBoundary != null) {
            // checkBoundary sets the reader's boundary-reached flag when the parent delimiter
            // comes next; in that case there is no entity to read.
            parser.checkBoundary(parentBoundary);

            if (parser.isBoundaryReached()) {
                return null;
            }
        }

        // Read the headers, and decide if this is a container or body.
        HeaderCollection headers = readHeaders();

        // The Content-Type header is looked up by its code; the value may be absent or of another
        // type, in which case ct is null.
        ContentType ct = TypeCast.tryCast(headers.getFirstValue(HeaderNames.getNameByCode(8)), ContentType.class);

        // The entity uses its own boundary only when its media type starts with the given prefix
        // (comparison mode 5) and declares a non-empty boundary; otherwise it inherits the
        // parent's so the body read stops at the parent delimiter.
        byte[] subBoundary = (ct != null && !(StringHelper.isNullOrEmpty(ct.getBoundary()))
                && StringHelper.startsWith(ct.getMediaType(),
                        ByteStrings.decode(new byte[]{}),
                        (short) 5)
                        ? defaultEncoding.getBytes(ct.getBoundary()) : parentBoundary);

        // Check if the next content is captured.
        if (captureNext) {
            // Only the first entity after parseMessage is captured, so capturedBytes holds the
            // root's boundary, or null when the root has none.
            capturedBytes = subBoundary;
            captureNext = false;
        }

        if (ct != null && (ByteStrings.decode(new byte[]{}).equals(ct.getMediaType()))
                && (parentBoundary == null) && (subBoundary == null)) {
            // A root entity of this one media type with no declared or inherited boundary gets one
            // from detectBoundary, so its body can still be split into parts.
            subBoundary = parser.detectBoundary();
        }

        // Read the body stream.
        Stream input = parser.readBody(subBoundary);
        // The body is read up to subBoundary and then transfer-decoded; decodeBody disposes the
        // raw stream when it decodes.
        Stream inputContent = decodeBody(input, headers);

        // Same prefix test as for subBoundary; isRightValue rejects only the one media type that
        // has no boundary.
        boolean isContainer = ct != null && StringHelper.startsWith(ct.getMediaType(),
                ByteStrings.decode(new byte[]{}), (short) 5);
        boolean isRightValue = ct == null || !(ByteStrings.decode(new byte[]{}).equals(ct.getMediaType()))
                || !StringHelper.isNullOrEmpty(ct.getBoundary());

        // A very specific case.
        boolean isSpecialCase = ct != null && (ByteStrings.decode(new byte[]{}).equals(ct.getMediaType()))
                && parentBoundary == null
                && subBoundary != null && subBoundary.length > 0;

        // Example: a root whose boundary came from detectBoundary fails isRightValue but passes
        // isSpecialCase, so it is still parsed as a container.
        if ((isContainer && isRightValue) || isSpecialCase) {
            List<UriParser> parts = new List<UriParser>();

            // Loop until the end of the stream or the boundary.
            while (!isAtEnd() && !parser.isBoundaryReached()) {
                // Parse the part (recursive).
                UriParser part = parseEntity(subBoundary);

                String nextBoundary = part != null && part.getContentType() != null ? part.getContentType().getBoundary() : null;

                // Null results (empty space between delimiters, or end of input) are not stored as
                // parts.
                if (part != null) {
                    parts.addItem(part);
                }

                // If this container's boundary starts with the captured root boundary, the loop
                // ends here and the caller handles the delimiter instead of this level skipping
                // it.
                if (parser.isBoundaryReached()) {
                    if (subBoundary != null && capturedBytes != null
                            && ByteUtils.bytesStartWithAt(subBoundary, 0, capturedBytes)) {
                        break;
                    }

                    // The flag stays set only when skipBoundary returns false, which ends the
                    // loop; after a successful skip parsing continues with the next sibling.
                    parser.setBoundaryReached(!parser.skipBoundary(subBoundary));
                } else {
                    continue;
                }
            }

            // Reset the boundary flag.
            parser.setBoundaryReached(false);

            // Nested containers become BoundaryGenerator instances; only the root becomes a
            // MessageEntity.
            if (parentBoundary != null) {
                // Allow for boundaries with empty contents.

                AttachmentSource attachment;

                // An empty child container without a boundary and with this one disposition type
                // is turned into a plain attachment that keeps the decoded body.
                if (parts.size() == 0 && ct.getBoundary() == null) {
                    ContentDisposition cd = TypeCast.tryCast(headers.getFirstValue(HeaderNames.getNameByCode(4)), ContentDisposition.class);

                    if (cd != null && cd.getDispositionType().equals(ByteStrings.decode(new byte[]{})))
                    {
                        ct.setMediaType(ByteStrings.decode(new byte[]{}));

                        // The header is rewritten so the stored headers match the media type just
                        // changed on ct.
                        headers.set(HeaderNames.getNameByCode(8), ct.toString());

                        attachment = new AttachmentSource(headers);
                        attachment.setContentStream(inputContent);

                        return attachment;
                    }
                }

                return new BoundaryGenerator(headers, parts);
            } else {
                MessageEntity mm = new MessageEntity(headers, parts);
                // Any bytes read before the first part are kept as raw content beside the parts.
                if (inputContent != null && inputContent.getLength() > 0) {
                    mm.setRawContent(inputContent);
                }
                return mm;
            }
        } else {
            if (parentBoundary == null) {
                // A root that is not a container may still hold marked inline blocks; readParts
                // returns null or an empty list when none were split out.
                List<UriParser> parts = readParts(inputContent, headers);

                if (parts == null || parts.size() == 0)
                {
                    MessageEntity message = new MessageEntity(headers);
                    // An empty body is not attached, so the message then has headers only.
                    if (inputContent != null && inputContent.getLength() > 0) {
                        message.setContentStream(inputContent);
                    }
                    return message;
                }

                // Splitting succeeded, so a header entry is set on the root before it is rebuilt
                // with the extracted parts.
                headers.set_Item(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));

                return new MessageEntity(headers, parts);
            } else {
                UriParser part = null;
                // A child with no headers and an empty body yields null, which the caller's loop
                // drops.
                if (headers.size() > 0 || (inputContent != null && inputContent.getLength() > 0)) {
                    part = new AttachmentSource(headers);
                }

                if (part != null && inputContent != null && inputContent.getLength() > 0) {
                    ((AttachmentSource) part).setContentStream(inputContent);
                }

                return part;
            }
        }
    }

    protected void release(boolean disposing) {
        // The disposed flag makes repeated calls harmless; the reader is disposed only on the
        // explicit path but is set to null either way.
        if (!this.disposed) {
            if (disposing) {
                // get rid of managed resources
                parser.dispose();
            }
            parser = null;
        }

        this.disposed = true;
    }

    /**
     * Decodes a body.
     *
     * @param input The input.
     * @param headers The headers.
     *
     * @return Stream.
     */
    private static Stream decodeBody(Stream input, HeaderCollection headers) {
        // The transfer-encoding header (code 7) is mapped to a codec code; -1 or a code without a
        // decoder returns the input stream unchanged.
        int code = getEncodingCode(headers.get_Item(HeaderNames.getNameByCode(7)));
        UuCodecBase codec = CodecFactory.createDecoder(code);

        if (codec != null && input != null) {
            MemoryStream output = new MemoryStream();

            try {
                codec.decode(input, output);
            } catch (EmailFormatException ex) {
                // Decoding errors are ignored only for code 5, keeping whatever was written to
                // output so far; other codes rethrow.
                if (code == 5) {
                } else {
                    throw ex;
                }
            } finally {
                // The raw input is always disposed once decoding is attempted, so callers must use
                // the returned stream.
                if (input != null) {
                    input.dispose();
                }
            }

            // Rewound so the caller reads the decoded bytes from the start.
            output.seek(0L, 0);
            return output;
        } else {
            return input;
        }
    }

    /**
     * Write a line to the stream.
     *
     * @param stream The stream.
     * @param value The value.
     */
    private static void writeLine(Stream stream, String value) {
        // Lines are written with the platform newline whatever the input used, so the buffered
        // block text uses that line ending.
        byte[] temp = TextEncoding.getLineEncoding().getBytes(StringHelper.concat(new String[]{value, PlatformInfo.getNewLine()}));
        stream.write(temp, 0, temp.length);
    }

    /**
     * Split a single input stream in multiple output streams.
     *
     * @param input The input.
     * @return The created Dictionary.
     */

    static Dictionary<String, Stream> splitParts(Stream input) {
        char[] trimChars = new char[]{};

        // Lines go to one of three buffers: rawOutput holds text before the first marker, current
        // holds one kind of block and uuOutput the other.
        List<MemoryStream> outputs = new List<MemoryStream>();
        MemoryStream current = null;

        List<Stream> rawParts = new List<Stream>();
        Stream rawOutput = new MemoryStream();

        List<MemoryStream> uuOutputs = new List<MemoryStream>();
        MemoryStream uuOutput = null;

        String previous = StringHelper.EMPTY;

        StreamReader reader = new StreamReader(input);

        while (!(reader.getEndOfStream())) {
            String line = reader.readLine();

            // The first line that fails isAsciiSafe ends the scan; the rest of the input is
            // ignored.
            if (!(UriParser.isAsciiSafe(line, true))) {
                break;
            } else if (line == null) {
                continue;
            }

            // Check for the start marker of a block.
            if (ImapResponseParser.startsWith(line,
                    ByteStrings.decode(new byte[]{}), 66)) {
                // Add possible current output
                if (rawOutput != null && rawOutput.getLength() > 0) {
                    // The leading text is saved once; rawOutput is never recreated, so lines after
                    // this that are outside an open block are dropped.
                    rawParts.addItem(rawOutput);
                }

                rawOutput = null;

                // Choose the output for the block.
                String rest = StringHelper.substring(line, ByteStrings.decode(new byte[]{}).length());
                // The text after the marker picks the buffer: lines with this one suffix go to
                // uuOutput, everything else to current.
                if (StringHelper.startsWithOrdinal(rest, ByteStrings.decode(new byte[]{}))) {
                    current = null;
                    uuOutput = new MemoryStream();
                } else {
                    uuOutput = null;
                    current = new MemoryStream();
                }
            }

            // Only one buffer is open at a time, with rawOutput taking priority while it exists.
            if (rawOutput != null) {
                writeLine(rawOutput, line);
            } else if (current != null) {
                writeLine(current, line);
            } else if (uuOutput != null) {
                writeLine(uuOutput, line);
            }

            // Close the current output when its closing line follows a "`" line.
            String trimmedLine = StringHelper.trim(line, trimChars);
            if (StringHelper.equalsWithComparison(trimmedLine, ByteStrings.decode(new byte[]{}), (short) 5)) {
                String trimmedPrevious = StringHelper.trim(previous, trimChars);
                if (StringHelper.equalsOrdinal(trimmedPrevious, "`")) {
                    // Only blocks closed this way are kept; a block still open at end of input is
                    // discarded.
                    if (current != null) {
                        outputs.addItem(current);
                        current = null;
                    }
                    if (uuOutput != null) {
                        uuOutputs.addItem(uuOutput);
                        uuOutput = null;
                    }
                }
            }

            // Kept untrimmed; it is trimmed only when compared above.
            previous = line;
        }

        Dictionary<String, Stream> result = new Dictionary<String, Stream>();

        // With no closed block the dictionary stays empty, which readParts treats as nothing to
        // split.
        if (outputs.size() > 0 || uuOutputs.size() > 0) {
            // Extract the first part.
            if (rawParts.size() > 0) {
                // Only the first leading-text stream is stored, rewound so it can be read from the
                // start.
                rawParts.get_Item(0).seek(0L, 0);
                result.addItem(ByteStrings.decode(new byte[]{}),
                               rawParts.get_Item(0));
            }

            // Extract the body.
            if (uuOutputs.size() > 0) {
                // Only the first uuOutput block is decoded; any later ones are ignored.
                uuOutputs.get_Item(0).seek(0L, 0);

                UuDecoder uu = new UuDecoder();
                MemoryStream inputContent = new MemoryStream();

                uu.decode(uuOutputs.get_Item(0), inputContent);
                uuOutputs.get_Item(0).close();
                inputContent.seek(0L, 0);

                result.addItem(ByteStrings.decode(new byte[]{}),
                               inputContent);
            }

            // Handle the parts.
            for (MemoryStream item : outputs) {
                item.seek(0L, 0);

                UuDecoder u = new UuDecoder();
                MemoryStream inputContent = new MemoryStream();

                u.decode(item, inputContent);
                item.dispose();

                inputContent.seek(0L, 0);

                // The key comes from the decoder's header name; duplicates get a counter, so two
                // blocks named a.txt become "a.txt" and "a.txt(1)".
                String key = u.getHeaderName();

                int i = 0;
                while (result.containsKey(key)) {
                    i++;
                    key = StringHelper.concat(new String[]{u.getHeaderName(), "(", IntParser.toString(i), ")"});
                }

                result.addItem(key, inputContent);
            }
        }

        return result;
    }

    /**
     * Extracts a body and any attachments as attachments.
     *
     * @param input The input stream.
     * @param headers The headers.
     * @return List of Attachments, or null when the input is not split.
     */
    static List<UriParser> readParts(Stream input, HeaderCollection headers) {
        // Null means the caller keeps the body unsplit.
        if (input == null) {
            return null;
        }

        String encoding = null;
        if (headers != null) {
            encoding = headers.get_Item(HeaderNames.getNameByCode(7));
        }
        // When the text is encoded, we do not split in attachments.
        if (encoding != null) {
            // Any transfer-encoding header disables splitting, because the body was already
            // transfer-decoded.
            return null;
        }

        // Split the input in streams.
        Dictionary<String, Stream> inputs = splitParts(input);

        // Conversion failed?
        if (inputs.size() == 0) {
            return null;
        }

        Stream uu = null;
        Stream body = null;

        // Convert all parts to attachements.
        List<UriParser> result = new List<UriParser>();

        // Two reserved keys mark the leading text and the decoded body; every other key becomes an
        // attachment named by that key.
        for (KeyValuePair<String, Stream> part : inputs) {
            if (StringHelper.equalsOrdinal(part.getKey(), ByteStrings.decode(new byte[]{}))) {
                uu = part.getValue();
            } else if (StringHelper.equalsOrdinal(part.getKey(),
                    ByteStrings.decode(new byte[]{}))) {
                body = part.getValue();
            } else {
                AttachmentSource attachment = new AttachmentSource();
                attachment.setContent(part.getValue(), part.getKey(),
                        ByteStrings.decode(new byte[]{}));
                result.addItem(attachment);
            }
        }

        // Add the leading part.
        if (uu != null && uu.getLength() > 0) {
            AttachmentSource part = new AttachmentSource();
            if (body != null && body.getLength() > 0) {
                part.setContent(uu, ByteStrings.decode(new byte[]{}),
                                ByteStrings.decode(new byte[]{}));
            } else {
                part.setContent(uu, "", ByteStrings.decode(new byte[]{}));
            }
            result.addItem(part);
        }

        // Add the decoded part.
        if (body != null && body.getLength() > 0) {
            // The decoded body is always the last entry in the result.
            AttachmentSource part = new AttachmentSource();
            part.setContent(body, "", ByteStrings.decode(new byte[]{}));
            result.addItem(part);
        }

        return result;
    }

    /**
     * Extracts MIME encoding codes.
     *
     * @param rawValue The raw value.
     * @return The extracted encoding.
     */
    private static int getEncodingCode(String rawValue) {
        // -1 means no transfer encoding, so createDecoder yields no decoder and the body passes
        // through.
        if (rawValue == null) {
            return -1;
        }

        // The trimmed, lower-cased value is looked up in the table and its index mapped to a codec
        // code: index 0 gives 1, indexes 6 to 8 all give 5, and a value not in the table gives -1.
        switch (transferEncodings.indexOf(StringHelper.toLowerInvariant(StringHelper.trimWhitespace(rawValue)))) {
            case 0:
                return 1;
            case 1:
                return 4;
            case 2:
                return 6;
            case 3:
                return 3;
            case 4:
                return 0;
            case 5:
                return 2;
            case 6:
            case 7:
            case 8:
                return 5;
            default:
                return -1;
        }
    }

    /**
     * The encodings.
     */
    private static final com.aspose.email.internal.hu.ExtensionTable transferEncodings = new com.aspose.email.internal.hu.ExtensionTable(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
}
