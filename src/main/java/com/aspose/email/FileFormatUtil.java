/*
 * Guesses what kind of data a stream holds by running a fixed chain of probes and returning a
 * FileFormatInfo built from the integer code of the first probe that matches. detectStreamFormat
 * rewinds to offset 0 before each probe, because each probe reads from the current position and
 * some leave it elsewhere. An empty stream gives code 0 at once, and 0 is also the result when no
 * probe matches. isMboxFile reuses detectTextFormat on the bytes of the first message it collects,
 * so both probes share one header-parsing path.
 */
package com.aspose.email;

import com.aspose.email.internal.core.CharHelper;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileFormatUtil {
    /**
     * Detects the format of the given file.
     *
     * @param stream File stream.
     * @return Format description
     */
    public static FileFormatInfo detectFileFormat(InputStream stream) {
        // Wraps the Java stream so the seek-based probes can run on it; nothing in this method
        // closes it.
        return FileFormatUtil.detectStreamFormat(Stream.fromJava(stream));
    }

    // Detect data format of stream
    static FileFormatInfo detectStreamFormat(Stream inStream) {
        if (inStream == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        // empty file detected
        if (inStream.getLength() == 0)
            return new FileFormatInfo(0);

        // ensure stream position is H00
        inStream.seek(0, 0);
        // Must stay ahead of isCompoundFileStream: a stream that passes this check also passes
        // hasKnownEntry, so the general check would claim it as code 1.
        if (FileFormatUtil.isOutlookMsgFile(inStream))
            return new FileFormatInfo(11);

        // ensure stream position is H00
        inStream.seek(0, 0);
        if (FileFormatUtil.isCompoundFileStream(inStream))
            return new FileFormatInfo(1);

        // ensure stream position is H00
        inStream.seek(0, 0);
        if (FileFormatUtil.isMboxFile(inStream))
            return new FileFormatInfo(10);

        // ensure stream position is H00
        inStream.seek(0, 0);
        if (FileFormatUtil.isRawMagicFile(inStream))
            return new FileFormatInfo(9);

        // ensure stream position is H00
        inStream.seek(0, 0);
        // Returns 0 when the stream is shorter than 256 bytes or no signature matches, which falls
        // through to the text probe.
        int containerFileFormat = FileFormatUtil.detectContainerFormat(inStream);
        if (containerFileFormat != 0) {
            return new FileFormatInfo(containerFileFormat);
        }

        // ensure stream position is H00
        inStream.seek(0, 0);
        // The last resort, so its own 0 becomes the overall result.
        int str = detectTextFormat(inStream);
        return new FileFormatInfo(str);
    }

    /**
     * Detects the format of the given file.
     *
     * @param filePath The file path.
     * @return Format description
     */
    public static FileFormatInfo detectFileFormat(String filePath) {
        // The stream is disposed in the finally block, so the file is released whether detection
        // returns or throws.
        FileStream fs = new FileStream(filePath, 3);
        try {
            return FileFormatUtil.detectStreamFormat(fs);
        } finally {
            if (fs != null)
                fs.dispose();
        }

    }


    /**
     * Detects a container format from the header signature of the stream.
     *
     * @param inStream The seekable stream to read.
     * @return File type constant.
     */
    private static int detectContainerFormat(Stream inStream) {
        if (inStream.getLength() < 256) return 0;

        // Only 14 bytes are read: a 32-bit word at offset 0 and 16-bit words at offsets 8, 10 and
        // 12, so bytes 4 to 7 are ignored.
        byte[] magicarray = new byte[14];
        inStream.read(magicarray, 0, magicarray.length);
        long header1 = BitConverter.toUInt32(magicarray, 0);
        int header11 = BitConverter.toUInt16(magicarray, 8);
        int header2 = BitConverter.toUInt16(magicarray, 10);
        int header3 = BitConverter.toUInt16(magicarray, 12);

        // The mask keeps the comparison on the unsigned 32-bit value.
        if ((header1 & 0xFFFFFFFFL) == 1313096225L) {

            // Code 8 needs the word at 8 to be 0x4D53, the word at 10 to be 0x0E, 0x0F or 0x17,
            // and the word at 12 to be 0x13; with 0x4F53 at 8 instead, code 7 needs 0x0E, 0x17 or
            // 0x24 at 10 and 0x0B or 0x0C at 12.
            if (header11 == 0x4D53 && (header2 == 0x000E || header2 == 0x0F || header2 == 0x17) &&
                    header3 == 0x0013) {
                return 8;
            } else if ((header11 & 0xFFFF) == 0x4F53 &&
                    (header2 == 0x000E || header2 == 0x17 || header2 == 0x24) &&
                    (header3 == 0x000B || header3 == 0x000C)) {
                return 7;
            }
        }
        return 0;
    }

    /**
     * Decides between codes 0 and 6 from the first line and then from headers parsed by
     * MessageParser; it starts reading at the current position.
     */
    private static int detectTextFormat(Stream inStream) {
        long index = 0;
        int b = -1;

        String line;
        // read the first line
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Stops at the first CR or LF; readByte has already consumed that terminator, but it is
        // not stored in bos.
        while ((b = inStream.readByte()) != -1 && b != 0x0A && b != 0x0D) {
            bos.write((byte) b);
        }
        TextEncoding firstLineEncoding = CalendarDocument.detectCharset(bos.toByteArray());
        // Only Unicode or UTF-8 first lines get the prefix tests; any other non-empty line is
        // decoded as ASCII and searched with contains instead.
        if (firstLineEncoding.equals(TextEncoding.getUnicode()) || firstLineEncoding.equals(TextEncoding.getUtf8())) {
            byte[] preamble = firstLineEncoding.getPreamble();
            line = firstLineEncoding.decode(bos.toByteArray());
            // drop the decoded preamble, where the line begins with one
            String decodedPreamble = firstLineEncoding.decode(preamble);
            // Removes the decoded byte-order mark so the prefix tests see the text itself.
            if (StringHelper.startsWith(line, decodedPreamble))
                line = StringHelper.substring(line, decodedPreamble.length());
            if (StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags()))
                return 6;
            else if (StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{})
                    , EncodingHelper.getDefaultFlags()) ||
                    StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{})
                            , EncodingHelper.getDefaultFlags()))
                return 5;
        } else if (bos.size() > 0) {
            line = TextEncoding.getAscii().decode(bos.toByteArray());
            if (StringHelper.contains(line, ResourceStringDecoder.decode(new byte[]{})))
                return 5;
        }

        // the first line may hold a number
        int[] iExists = new int[]{0};
        // The same first-line bytes are decoded with TextEncoding.getUnicode() to try an integer
        // parse.
        String intString = TextEncoding.getUnicode().decode(bos.toByteArray());
        // When the line parses as n, the parser starts at line two and index becomes 1 for n = 0,
        // otherwise length / n; for a 1000-byte stream, n = 600 gives 1 and n = 250 gives 4.
        if (IntParser.tryParse(intString, iExists)) {
            if (iExists[0] == 0) {
                index = 1;
            } else {
                index = inStream.getLength() / iExists[0];
            }

        } else {
            // otherwise rewind to the start
            inStream.seek(0, 0);
        }

        MessageParser parser = new MessageParser(inStream);
        MessageEntity result = parser.parseMessage();

        // A parse that yields no properties ends in code 0.
        if (!(result.getProperties().size() == 0)) {
            line = result.getProperties().get_Item(ResourceStringDecoder.decode(new byte[]{}));
            if (!StringHelper.isNullOrEmpty(line)) {
                if (StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags()))
                    return 6;
                else if (
                        StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags())
                                || StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags()))
                    return 5;
            }

            // When this property is set, index 1 gives code 4; otherwise the presence of either
            // key, including one with the empty-string name, picks 2 over 3.
            line = result.getProperties().get_Item(ResourceStringDecoder.decode(new byte[]{}));
            if (!StringHelper.isNullOrEmpty(line)) {
                if (index == 1)
                    return 4;
                if (result.getProperties().contains(ResourceStringDecoder.decode(new byte[]{}))
                        || result.getProperties().contains(""))
                    return 2;
                else
                    return 3;
            } else if (result.getProperties().contains(ResourceStringDecoder.decode(new byte[]{}))
                    && result.getProperties().contains(ResourceStringDecoder.decode(new byte[]{}))
                    && result.getProperties().contains(ResourceStringDecoder.decode(new byte[]{})))
                return 2;
        }

        return 0;
    }


    /**
     * Each returned line keeps its terminator, and CR and LF each end a line, so CRLF text yields
     * a one-byte LF line after each CR line; null means end of stream.
     */
    private static byte[] readLine(Stream inStream) {
        int b = -1;

        // read until '\n' or '\r' is found
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((b = inStream.readByte()) != -1) {
            bos.write((byte) b);

            if (b == 0x0A || b == 0x0D) break;
        }

        if (bos.size() > 0) {
            return bos.toByteArray();
        } else {
            return null;
        }
    }

    // checks whether the line starts with "From "
    private static boolean isHttpHeader(byte[] buffer) {
        // Compares the first five bytes against 'F', 'r', 'o', 'm' and a space; a shorter buffer
        // cannot match.
        if (buffer.length < 5) return false;

        if ((buffer[0] & 0xFF) == 0x46	// 'F' 
                && (buffer[1] & 0xFF) == 0x72		// 'r' 
                && (buffer[2] & 0xFF) == 0x6F		// 'o' 
                && (buffer[3] & 0xFF) == 0x6D		// 'm' 
                && (buffer[4] & 0xFF) == 0x20) {		// ' ' 
            return true;
        } else {
            return false;
        }
    }

    // checks that every byte is printable or a line break
    private static boolean isPlainTextLine(byte[] buffer) {
        // Bytes are widened to chars 0 to 255 before the printable test, and an empty buffer
        // counts as plain text.
        for (byte aBuffer : buffer) {
            if (!CharHelper.isPrintable((char) (aBuffer & 0xFF))
                    && ((aBuffer & 0xFF) != 0x0A && (aBuffer & 0xFF) != 0x0D)) {
                return false;
            }
        }

        return true;
    }

    private static boolean isMboxFile(Stream inStream) {
        // Stays true until the first "From " line; until then only plain text lines are allowed.
        boolean hasFromBehindHeader = true;
        byte[] buffer = null;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((buffer = readLine(inStream)) != null) {
            // skip plain text lines up to the first "From " line
            if (hasFromBehindHeader == true) {
                if (isPlainTextLine(buffer) && !isHttpHeader(buffer)) {
                    continue;
                } else if (isHttpHeader(buffer)) {
                    hasFromBehindHeader = false;
                    continue;
                } else {
                    // Neither plain text, nor a "From " line, that means it can't be mbox file
                    return false;
                }
            }

            // the next "From " line ends the first message
            if (isHttpHeader(buffer)) {
                break;
            } else if (buffer.length == 1 && (buffer[0] & 0xFF) == 0x0A) {
                // do NOT break continue to read to decide the format of this doc
                continue;
            }

            // Lines reaching here belong to the first message; the bare LF lines that CRLF
            // splitting produces are skipped above, so CRLF input is collected as CR-terminated
            // lines.
            try {
                bos.write(buffer);
            } catch (IOException ex) {
                throw new IllegalAccessError(ex.getMessage());
            }
        }

        // The first message is re-parsed from memory and only code 2 counts; if nothing followed
        // the first "From " line, the result is false.
        if (bos.size() > 0) {
            MemoryStream stream = new MemoryStream(bos.toByteArray());
            try {
                int type = FileFormatUtil.detectTextFormat(stream);
                if (type == 2)
                    return true;
            } finally {
                if (stream != null)
                    stream.dispose();
            }
        }
        return false;
    }

    /**
     * Compares the first four bytes, as an unsigned 32-bit value, with one fixed marker.
     */
    private static boolean isRawMagicFile(Stream inStream) {
        final long RAW_MAGIC_MARKER = 574529400L;
        final int HEADER_SIZE = 4;
        byte[] buffer = new byte[HEADER_SIZE];

        inStream.read(buffer, 0, buffer.length);
        // Rewinds so the position is 0 after the check.
        inStream.seek(0, 0);

        long magic = 0xFFFFFFFFL & BitConverter.toUInt32(buffer, 0);
        if (magic == RAW_MAGIC_MARKER)
            return true;
        else
            return false;
    }

    // Check if the file is one full MSG format file
    private static boolean isOutlookMsgFile(Stream inStream) {
        // Three checks in order: the compound-file signature, the known root entry, then the root
        // class id against one fixed GUID.
        if (!isCompoundFileHeader(inStream)) {
            return false;
        }

        // isCompoundFileHeader restores the position, which detectStreamFormat has set to 0, so
        // the storage reads from the start.
        OleStorage ole = new OleStorage(inStream);
        if (!hasKnownEntry(ole)) {
            return false;
        }

        if (Guid.areEqual(ole.getRoot().getClassId(),
                new Guid(ResourceStringDecoder.decode(new byte[]{})))) {
            return true;
        }

        return false;
    }

    private static boolean hasKnownEntry(OleStorage ole) {
        if (hasEntryKey(ole))
            return true;
        else
            return false;
    }

    /**
     * Checks whether the specified stream is a compound file stream.
     * <p>
     * The stream position is restored afterwards.
     *
     * @param inStream The input stream to check.
     * @return True if the specified stream is a valid compound storage stream.
     */
    static boolean isCompoundFileStream(Stream inStream) {

        // Unlike the other probes, this one throws for a null stream.
        ArgumentChecks.checkNotNull(inStream, ResourceStringDecoder.decode(new byte[]{}));
        if (!FileFormatUtil.isCompoundFileHeader(inStream)) {
            return false;
        }

        // The caller's position is saved here and restored in finally on every path, including the
        // exception path.
        long pos = inStream.getPosition();
        try {
            inStream.seek(0, 0);
            OleStorage ole = new OleStorage(inStream);
            if (Guid.areEqual(ole.getRoot().getClassId(),
                    new Guid(ResourceStringDecoder.decode(new byte[]{})))) {
                return true;
            } else return hasKnownEntry(ole);
        } catch (RuntimeException ex) {
            // A stream with a valid signature but a structure OleStorage cannot read throws
            // FileCorruptedException instead of returning false.
            throw new FileCorruptedException(ResourceStringDecoder.decode(new byte[]{}), ex);
        } finally {
            inStream.seek(pos, 0);
        }
    }

    // compound file signature D0 CF 11 E0 A1 B1 1A E1, read little-endian
    private static boolean isCompoundFileHeader(Stream inStream) {
        // The eight signature bytes as a signed long; the top byte E1 sets the sign bit, so the
        // constant is negative.
        final long OLE_ROOT_SIGNATURE = -2226271756974174256L;

        // Streams under 1536 bytes are rejected before anything is read.
        if (inStream.getLength() < 1536) {
            return false;
        }

        long pos = inStream.getPosition();
        // 28 bytes reach the two-byte major version at offset 26.
        final int HEADER_SIZE = 28;
        byte[] buffer = new byte[HEADER_SIZE];
        inStream.seek(0, 0);
        inStream.read(buffer, 0, buffer.length);
        inStream.seek(pos, 0);

        long magic = BitConverter.toUInt64(buffer, 0);

        if (magic != OLE_ROOT_SIGNATURE)
            return false;

        int majorVersion = BitConverter.toUInt16(buffer, 26);
        // Only major versions 3 and 4 are accepted.
        if (((majorVersion & 0xFFFF) == 4) || ((majorVersion & 0xFFFF) == 3)) {
            return true;
        }

        return false;
    }

    /**
     * Scans the root's keys for one exact, case-sensitive name.
     */
    private static boolean hasEntryKey(OleStorage ole) {
        for (String e : ole.getRoot().getKeys())
            if ((ResourceStringDecoder.decode(new byte[]{}).equals(e)))
                return true;
        return false;
    }
}
