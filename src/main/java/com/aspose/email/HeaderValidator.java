/*
 * Checks an EML message stream for structural problems and collects them as EmlValidationError
 * entries instead of throwing. It reuses the MimeReader reading loop. validate reads the top-level
 * headers and checks selected ones by their index in headerTypes. For multipart content it then
 * walks the body parts through validateBody, which recurses into nested multipart parts with their
 * own boundary. The readLine, checkAscii and readHeaderName overrides hook into the base reader to
 * count lines, report unencoded non-ASCII bytes and report bad header names while reading
 * proceeds. A final full parse with MailMessage runs only if no error was found before it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.RandomIdGenerator;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class HeaderValidator extends MimeReader {
    /**
     * Incremented by readLine for each line read with a positive result, and stored in each error
     * so the error points at the line being read when the problem appeared.
     */
    private int lineNumber;
    /**
     * Recreated at the start of validate, so each call returns a fresh collection; checkAscii and
     * readHeaderName add to it as well.
     */
    private EmlValidationErrorCollection errors;

    public HeaderValidator(Stream message) {
        super(message);
    }

    /**
     * When false, checkAscii reports bytes above 0x7F. resetEncoded sets it back to true before
     * each header block, and the header at headerTypes index 12 sets it from its value.
     */
    private boolean encoded = true;

    @Override
    protected void resetEncoded() {
        this.encoded = true;
    }

    public final EmlValidationErrorCollection validate() {
        this.errors = new EmlValidationErrorCollection();
        this.resetEncoded();
        byte[] boundary = null;
        boolean multipartMessage = false;

        IGenericList<NamedPayload> headers = new List<NamedPayload>();

        // Reads headers until readHeader returns null, which ends the header block.
        while (!isEndOfStream()) {
            NamedPayload header = readHeader();
            if (header == null)
                break;

            // The value is decoded with the default encoding and stripped of CR and LF, so a
            // folded value is checked as one line.
            String value = (header.getData() == null) 
            		? StringHelper.EMPTY 
            				: StringHelper.replace(StringHelper.replace(MessageParser.defaultEncoding.parseEntity(header.getData()),
                    "\r",
                    StringHelper.EMPTY), "\n", StringHelper.EMPTY);

            // Headers without data still go through the switch below but are not counted when
            // deciding whether the message has any headers.
            if (header.getData() != null) {
                headers.addItem(header);
            }
            // The lowercased header name is looked up in headerTypes; the returned index selects
            // the check, and names not in the table get none.
            switch (headerTypes.indexOf(StringHelper.toLower(header.getName()))) {
                case 0:
                    if (StringHelper.isNullOrEmpty(value)) {
                        String errorInfo = StringHelper.format("{0} header is empty.",
                                new Object[]{});
                        this.errors.addItem(new EmlValidationError(0, this.lineNumber, errorInfo));
                    } else {
                        try {
                            // The value must match this pattern before ContentType parses it. A
                            // mismatch is thrown as a FormatException so it is recorded the same
                            // way as a parse failure.
                            String pattern =
                                    StringHelper.concat(
                                            new String[]{
                                                    ByteStrings.decode(new byte[]{}),
                                                    "((",
                                                    "", "|",
                                                    "", "",
                                                    "", "",
                                                    ByteStrings.decode(new byte[]{}),
                                                    "",
                                                    "(",
                                                    ByteStrings.decode(new byte[]{}),
                                                    "|",
                                                    "", "))*"});
                            if (!new com.aspose.email.internal.af.ImapResponseParser(pattern,
                                    66).isMatch(value))
                                throw new FormatException(
                                        "The specified content type is invalid.");

                            ContentType contentType = new ContentType(value);
                            // A media type matching this prefix marks the message multipart; its
                            // boundary parameter, encoded to bytes, is what body validation later
                            // searches for.
                            if (StringHelper.startsWith(contentType.getMediaType(),
                                    ByteStrings.decode(new byte[]{}),
                                    (short) 5)) {
                                multipartMessage = true;

                                if (StringHelper.isNullOrEmpty(contentType.getBoundary())) {
                                    this.errors
                                            .addItem(new EmlValidationError(0,
                                                    this.lineNumber,
                                                    "A multipart content type doesn't contain boundary parameter but should."));
                                } else {
                                    boundary = TextEncoding.getBoundaryEncoding().getBytes(contentType.getBoundary());
                                }
                            }
                        } catch (FormatException ex) {
                            this.errors.addItem(new EmlValidationError(0,
                                    this.lineNumber,
                                    ex.getMessage()));
                        }
                    }

                    break;
                case 1:
                    if (StringHelper.isNullOrEmpty(value)) {
                        String errorInfo = StringHelper.format("{0} header is empty.",
                                new Object[]{});
                        this.errors.addItem(new EmlValidationError(0, this.lineNumber, errorInfo));
                    } else {
                        try {
                            new ContentDisposition(value);
                        } catch (FormatException ex) {
                            this.errors.addItem(new EmlValidationError(0,
                                    this.lineNumber,
                                    ex.getMessage()));
                        }
                    }
                    break;
                case 2:
                case 3:
                    // Index 2 and 3 headers take one mailbox, and index 4 to 11 headers take a
                    // list. The validator returns a format string, which is filled with the header
                    // name and recorded with kind 1. An empty value is not an error for these
                    // headers.
                    if (!StringHelper.isNullOrEmpty(value)) {
                        String errorInfo = AddressHeaderValidator.validateMailbox(value);
                        if (!StringHelper.isNullOrEmpty(errorInfo)) {
                            errorInfo = StringHelper.format(errorInfo, new Object[]{header.getName()});
                            this.errors.addItem(new EmlValidationError(1, this.lineNumber, errorInfo));
                        }
                    }
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    if (!StringHelper.isNullOrEmpty(value)) {
                        String errorInfo = AddressHeaderValidator.validateMailboxes(value);
                        if (!StringHelper.isNullOrEmpty(errorInfo)) {
                            errorInfo = StringHelper.format(errorInfo, new Object[]{header.getName()});
                            this.errors.addItem(new EmlValidationError(1, this.lineNumber, errorInfo));
                        }
                    }
                    break;
                case 12:
                    if (StringHelper.isNullOrEmpty(value)) {
                        String errorInfo = StringHelper.format("{0} header is empty.",
                                new Object[]{});
                        this.errors.addItem(new EmlValidationError(0, this.lineNumber, errorInfo));
                    } else {
                        // The value itself is looked up in headerTypes: entries 13 and 14 keep
                        // non-ASCII checking off, and any other value turns it on for the rest of
                        // the block.
                        switch (headerTypes.indexOf(StringHelper.toLower(value))) {
                            case 13:
                            case 14:
                                this.encoded = true;
                                break;
                            default:
                                this.encoded = false;
                        }
                    }
                    break;
            }
        }

        // The same missing-headers error is reported when the first counted header name starts
        // with "<"; the loop only ever inspects index 0.
        if (headers.size() == 0) {
            this.errors.addItem(new EmlValidationError(0,
                    0,
                    "The message does't contain any headers"));
        } else {
            for (int i = 0; i < headers.size(); i++) {
                if (i == 0 && StringHelper.startsWith(headers.get_Item(i).getName(), "<")) {

                    this.errors.addItem(new EmlValidationError(0,
                            0,
                            "The message does't contain any headers"));
                    break;
                }
            }
        }

        // Without a boundary from the headers, a random 100-byte value is used so that setBoundary
        // always receives a non-null array.
        if (boundary == null) {
            boundary = new byte[100];
            new RandomIdGenerator().nextBytes(boundary);
        }

        this.setBoundary(boundary);

        if (multipartMessage) {
            // validateBody returns false at end of stream or once the closing boundary is found,
            // and the loop also stops as soon as closingBoundaryFound turns true after a part.
            while (this.validateBody(boundary)) {
                if (closingBoundaryFound()) {
                    break;
                }
            }

            if (!closingBoundaryFound()) {
                String errorInfo = StringHelper.format(
                        "Message doesn't contain the closing boundary line \"{0}\"", new Object[]{
                                TextEncoding.getBoundaryEncoding().getString(boundary)});
                this.errors.addItem(new EmlValidationError(0, this.lineNumber, errorInfo));
            }
        }

        // The full MailMessage parse runs only on a message that passed every check so far; the
        // stream is rewound because the reading above moved it.
        if (this.errors.size() == 0) {
            stream.setPosition(0);
            MailMessage message = MailMessage.fromStream(stream);
            // A parse that yields only default properties is reported as a message without
            // headers.
            if (message.hasOnlyDefaultProperties()) {
                this.errors.addItem(new EmlValidationError(0,
                        0,
                        "The message does't contain any headers"));
            }
        }

        return this.errors;
    }

    @Override
    protected int readLine() {
        // Only positive results count as a line, so the counter does not move on a read that
        // returns 0 or less.
        int res = super.readLine();
        if (res > 0)
            lineNumber++;

        return res;
    }

    @Override
    protected void checkAscii() {
        super.checkAscii();
        if (!encoded && (currentByte() & 0xFF) > 0x7F) {
            if (this.errors.size() == 0
                    || this.errors.get_Item(this.errors.size() - 1).getLineNumber() != lineNumber) {
                this.errors.addItem(new EmlValidationError(2,
                        lineNumber,
                        "Unexpected unencoded non-ASCII character was found."));
            }
        }
    }

    @Override
    protected String readHeaderName() {
        // ctl = <any US-ASCII control character
        //       (octets 0 - 31) and DEL (127)>

        if (isEndOfStream() || (currentByte() & 0xFF) < 0x21 || (currentByte() & 0xFF) > 0x7e || currentByte() == ':') {
            if ((currentByte() & 0xFF) == 0xFF) {
                // 0xFF is not reported

            } else {
                if ((currentByte() & 0xFF) > 0x7E) {
                    this.errors.addItem(new EmlValidationError(2,
                            this.lineNumber,
                            "The header name has an unexpected characters"));
                }
            }
            // Invalid header name
            return null;
        }

        // The name starts at the current offset; clearing the partial stream discards anything
        // collected for an earlier name.
        setStart(getOffset());

        setPartialStream((MemoryStream) null);

        // Name bytes are checked one at a time through checkAscii until a colon is current. A
        // control character, DEL or space inside the name makes the header invalid, and null is
        // returned.
        while (!isEndOfStream()) {
            if ((currentByte() & 0xFF) <= 0x1F || currentByte() == 0x7f /*DEL*/ || currentByte() == ' ') {
                // Invalid header name
                return null;
            }

            checkAscii();

            if (currentByte() == ':')
                break;
        }

        // When part of the name is already in the partial stream, the bytes still in the buffer
        // are appended only if more than one lies before the offset; for example, start 10 and
        // offset 11 appends nothing. The combined bytes are then decoded with the header encoding.
        if (getPartialStream() != null) {
            if (getOffset() - 1 > getStart()) {
                getPartialStream().write(getBuffer(), getStart(), getOffset() - getStart());
            }

            byte[] bytes = getPartialStream().toArray();
            getPartialStream().close();
            return TextEncoding.getHeaderEncoding().getString(bytes);
        }

        // A name of zero bytes is rejected as well.
        if (getOffset() == getStart()) // even for an empty header name
            return null;

        return TextEncoding.getHeaderEncoding().getString(getBuffer(), getStart(), getOffset() - getStart());
    }

    /**
     * Moves to the next boundary line and validates that part's headers. Returns false at end of
     * stream or when the closing boundary was reached, and true after a part has been handled.
     * Part headers only get the index 0, 1 and 12 checks, with no pattern match before ContentType
     * parsing and no address checks.
     */
    private boolean validateBody(byte[] boundary) {
        if (boundary == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        if (isEndOfStream())
            return false;

        // A boundary line is a line, beginning in the first column, consisting of two
        // hyphens ("-", octet 45), followed by the boundary delimiter parameter,
        // optional linear-white-space, and terminating in CRLF.

        // read to the next boundary
        try {
            // A FormatException from skipToBoundary is recorded, and validation continues with the
            // part headers.
            skipToBoundary(boundary);
        } catch (FormatException ex) {
            this.errors.addItem(new EmlValidationError(0, this.lineNumber, ex.getMessage()));
        }

        if (closingBoundaryFound())
            return false;

        // Each part starts with non-ASCII checking off again until its own index 12 header says
        // otherwise.
        this.resetEncoded();
        byte[] subBoundary = null;
        boolean muiltipart = false;
        while (!isEndOfStream()) {
            NamedPayload header = readHeader();
            if (header == null)
                break;

            String value = (header.getData() == null) ? StringHelper.EMPTY : StringHelper
                    .replace(StringHelper.replace(MessageParser.defaultEncoding.parseEntity(header.getData()),
                            "\r",
                            StringHelper.EMPTY), "\n", StringHelper.EMPTY);

            switch (headerTypes.indexOf(StringHelper.toLower(header.getName()))) {
                case 0:
                    if (StringHelper.isNullOrEmpty(value)) {
                        String errorInfo = StringHelper.format("{0} header is empty.",
                                new Object[]{});
                        this.errors.addItem(new EmlValidationError(0, this.lineNumber, errorInfo));
                    } else {
                        try {
                            ContentType contentType = new ContentType(value);
                            if (StringHelper.startsWith(contentType.getMediaType(),
                                    ByteStrings.decode(new byte[]{}),
                                    (short) 5)) {
                                muiltipart = true;
                                if (StringHelper.isNullOrEmpty(contentType.getBoundary())) {
                                    this.errors
                                            .addItem(new EmlValidationError(0,
                                                    this.lineNumber,
                                                    "A multipart content type doesn't contain boundary parameter but should."));
                                } else {
                                    subBoundary = TextEncoding.getBoundaryEncoding().getBytes(contentType.getBoundary());
                                }
                            }

                        } catch (FormatException ex) {
                            this.errors.addItem(new EmlValidationError(0,
                                    this.lineNumber,
                                    ex.getMessage()));
                        }
                    }
                    break;
                case 1:
                    if (StringHelper.isNullOrEmpty(value)) {
                        String errorInfo = StringHelper.format("{0} header is empty.",
                                new Object[]{});
                        this.errors.addItem(new EmlValidationError(0, this.lineNumber, errorInfo));
                    } else {
                        try {
                            new ContentDisposition(value);
                        } catch (FormatException ex) {
                            this.errors.addItem(new EmlValidationError(0,
                                    this.lineNumber,
                                    ex.getMessage()));
                        }
                    }
                    break;
                case 12:
                    if (StringHelper.isNullOrEmpty(value)) {
                        String errorInfo = StringHelper.format("{0} header is empty.",
                                new Object[]{});
                        this.errors.addItem(new EmlValidationError(0, this.lineNumber, errorInfo));
                    } else {
                        switch (headerTypes.indexOf(StringHelper.toLower(value))) {
                            case 13:
                            case 14:
                                this.encoded = true;
                                break;
                            default:
                                this.encoded = false;
                        }
                    }

                    break;
            }
        }

        // a multipart part continues with its own boundary
        byte[] usedBoundary = muiltipart && subBoundary != null ? subBoundary : boundary;
        // A nested multipart part switches the reader to its own boundary; otherwise the enclosing
        // boundary stays in force.
        this.setBoundary(usedBoundary);

        // Nested parts are validated recursively with the sub-boundary, and a missing closing line
        // for it is reported. The closing flag is then cleared so the enclosing loop keeps looking
        // for its own boundary.
        if (muiltipart && subBoundary != null) {
            while (this.validateBody(subBoundary)) {
                if (closingBoundaryFound()) {
                    break;
                }
            }

            if (!closingBoundaryFound()) {
                String errorInfo = StringHelper.format(
                        "Message doesn't contain the closing boundary line \"{0}\"", new Object[]{
                                TextEncoding.getBoundaryEncoding().getString(subBoundary)});
                this.errors.addItem(new EmlValidationError(0, this.lineNumber, errorInfo));
            }

            this.setClosingBoundaryFound(false);
        }

        return true;
    }

    /**
     * Lowercased names that the switches in validate and validateBody address by position, so
     * inserting or reordering entries changes which check a header gets. Index 5 is "cc", one of
     * the mailbox-list checks.
     */
    private static final com.aspose.email.internal.hu.ExtensionTable headerTypes = new com.aspose.email.internal.hu.ExtensionTable(ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
            "", "cc", ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}));
}
