/*
 * String and byte helpers for mail text. Most methods follow one pattern: encode the input string
 * to bytes, wrap them in a MemoryStream, run a converter from it into a second MemoryStream, and
 * decode the output bytes back to a string, disposing both streams in finally blocks.
 * decodeSafely, decodeTextWith and encodeText catch any RuntimeException, log it and return an
 * empty string, so an empty result can also mean failure. Alongside these sit a 128-byte header
 * check built on a CRC-16, a byte rewriter that turns high bytes outside length-tagged parts into
 * text, and HTML charset helpers.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.af.ImapResponse;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.core.CharHelper;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class TextCodec {

    public static String compressString(String uncompressed) {
        return compressString(uncompressed, TextEncoding.getUtf8());
    }

    public static String compressString(String uncompressed, TextEncoding encoding) {
        // The encoding serves as both converter keys and for the final decode, so it is checked
        // before any stream is created.
        ArgumentChecks.checkNotNull(encoding, StringDecoder.decode(new byte[]{}));

        MemoryStream inStream = new MemoryStream(encoding.getBytes(uncompressed));
        try {

            MemoryStream outStream = new MemoryStream();
            try {
                // Both keys are set to the given encoding, and getSecondaryKey reads the output
                // back with that same encoding.
                EncryptingStreamFactory encoder = new EncryptingStreamFactory();
                encoder.setPrimaryKey(encoding);
                encoder.setSecondaryKey(encoding);
                encoder.copyTo(inStream, outStream);
                byte[] buffer = outStream.toArray();
                return encoder.getSecondaryKey().getString(buffer);

            } finally {
                if (outStream != null) outStream.dispose();
            }

        } finally {
            if (inStream != null) inStream.dispose();
        }

    }

    public static String decompressString(String compressed) {
        // A null encoding makes decompressStream use the decoder's default constructor.
        return decompressString(compressed, null);
    }

    public static String decompressString(String compressed, TextEncoding encoding) {
        // Reads the compressed text as ASCII bytes.
        MemoryStream zippedStream = new MemoryStream(TextEncoding.getAscii().getBytes(compressed));
        try {

            return decompressStream(zippedStream, encoding);

        } finally {
            if (zippedStream != null) zippedStream.dispose();
        }

    }

    /**
     * Works like decompressString but starts from raw bytes, so no ASCII step is involved.
     */
    public static String decompressBytes(byte[] buffer, TextEncoding encoding) {
        MemoryStream zippedStream = new MemoryStream(buffer);
        try {

            return decompressStream(zippedStream, encoding);

        } finally {
            if (zippedStream != null) zippedStream.dispose();
        }

    }

    public static String decompressStream(Stream zippedStream, TextEncoding encoding) {
        ArgumentChecks.checkNotNull(zippedStream, StringDecoder.decode(new byte[]{}));

        MemoryStream stinfo = new MemoryStream();
        try {

            // Without an encoding the decoder picks its own, and getEncoding below reads back
            // whichever encoding it holds.
            TextStreamDecoder zipper = (encoding == null) ? new TextStreamDecoder() : new TextStreamDecoder(encoding);
            zipper.convert(zippedStream, stinfo);
            byte[] compressed = stinfo.toArray();

            TextBuilder uncompressed = new TextBuilder(zipper.getEncoding().getString(compressed));
            // Applies each pair in replacements to the whole text in turn, then removes every
            // match of the pattern below.
            for (KeyValuePair p : replacements) {
                uncompressed.replace((String) p.getKey(), (String) p.getValue());
            }
            return ImapResponseParser.replace(uncompressed.toString(), StringDecoder.decode(new byte[]{}),
                    StringHelper.EMPTY);
        } finally {
            if (stinfo != null) stinfo.dispose();
        }

    }

    /**
     * Filled once in the static block below and only read by decompressStream.
     */
    private static Dictionary<String, String> replacements = new Dictionary<String, String>();

    static {
        replacements.addItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        replacements.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        replacements.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    public static String decodeText(String compressed) {
        // Null is treated like empty, so getBytes always receives a string.
        if (StringHelper.isNullOrEmpty(compressed))
            compressed = StringHelper.EMPTY;

        MemoryStream zippedStream = new MemoryStream(TextEncoding.getUtf8().getBytes(compressed));
        try {

            MemoryStream outStream = new MemoryStream();
            try {

                FormatOutputStreamFactory zipper = new FormatOutputStreamFactory();

                // Input is read as UTF-8 and output is decoded as ASCII.
                zipper.setKey(TextEncoding.getUtf8());
                zipper.copyTo(zippedStream, outStream);
                byte[] buffer = outStream.toArray();
                return TextEncoding.getAscii().getString(buffer);

            } finally {
                if (outStream != null) outStream.dispose();
            }

        } finally {
            if (zippedStream != null) zippedStream.dispose();
        }

    }

    public static String compressStream(Stream uncompressed, TextEncoding encoding) {
        MemoryStream outStream = new MemoryStream();
        try {

            TextStreamConverter encoder = new TextStreamConverter();
            // Only a non-null encoding is set; otherwise the converter keeps its default, which
            // getEncoding then returns for the decode. The input stream is not disposed here and
            // stays with the caller.
            if (encoding != null)
                encoder.setEncoding(encoding);

            encoder.convert(uncompressed, outStream);
            byte[] buffer = outStream.toArray();
            return encoder.getEncoding().getString(buffer);
        } finally {
            if (outStream != null) outStream.dispose();
        }

    }

    public static String decompressText(String compressed) {
        MemoryStream zippedStream = new MemoryStream(TextEncoding.getAscii().getBytes(compressed));
        try {

            MemoryStream outStream = new MemoryStream();
            try {

                // Same converter class as compressStream, here with no encoding set and ASCII
                // input.
                TextStreamConverter decoder = new TextStreamConverter();
                decoder.convert(zippedStream, outStream);

                byte[] buffer = outStream.toArray();
                return decoder.getEncoding().getString(buffer);

            } finally {
                if (outStream != null) outStream.dispose();
            }

        } finally {
            if (zippedStream != null) zippedStream.dispose();
        }

    }

    public static String decodeSafely(String info) {

        // Any RuntimeException from encoding or conversion is logged and turned into an empty
        // string.
        try {

            MemoryStream zippedStream = new MemoryStream(TextEncoding.getUtf8().getBytes(info));
            try {

                MemoryStream outStream = new MemoryStream();
                try {

                    EncodedTextDecoder decoder = new EncodedTextDecoder();
                    decoder.setEncoding(TextEncoding.getUtf8());
                    decoder.convert(zippedStream, outStream);

                    byte[] buffer = outStream.toArray();
                    return TextEncoding.getAscii().getString(buffer);

                } finally {
                    if (outStream != null) outStream.dispose();
                }

            } finally {
                if (zippedStream != null) zippedStream.dispose();
            }

        }

        catch (RuntimeException ex) {

            DebugLog.writeLine(ex.toString());
            return "";
        }

    }

    public static String decodeTextWith(String uncompressed, TextEncoding encoding) {

        try {

            // The input bytes use the encoding as passed, before the ASCII case below may switch
            // it.
            MemoryStream zippedStream = new MemoryStream(encoding.getBytes(uncompressed));
            try {

                MemoryStream outStream = new MemoryStream();
                try {

                    EncodedTextDecoder decoder = new EncodedTextDecoder();

                    // Latin-1 input gets a non-strict decoder, but an encoding switched to Latin-1
                    // below does not.
                    if (EncodingHelper.areEncodingsEqual(encoding, TextEncoding.getLatin1()))
                        decoder.setStrict(false);

                    // ASCII text that carries a code above 126 is decoded as Latin-1 instead, both
                    // in the decoder and when reading the output bytes.
                    if (EncodingHelper.areEncodingsEqual(encoding, TextEncoding.getAscii())
                            && hasHighBitHeader(uncompressed))
                        encoding = TextEncoding.getLatin1();

                    decoder.setEncoding(encoding);
                    decoder.convert(zippedStream, outStream);
                    byte[] buffer = outStream.toArray();
                    return encoding.getString(buffer);

                } finally {
                    if (outStream != null) outStream.dispose();
                }

            } finally {
                if (zippedStream != null) zippedStream.dispose();
            }

        }

        catch (RuntimeException ex) {

            // A null encoding fails at getBytes and also ends up here, giving an empty string.
            DebugLog.writeLine(ex.toString());
            return "";
        }

    }

    /**
     * Scans matches of a pattern in the text and returns true as soon as one yields a number above
     * 126. Matches that cannot be parsed are skipped, and no qualifying match gives false.
     */
    private static boolean hasHighBitHeader(String uncompressed) {

        for (ImapResponse r : ImapResponseParser.matches(uncompressed, StringDecoder.decode(new byte[]{}),
                66)) {

            try {

                long f;

                // With the prefix, the number starts after three chars and is parsed with style
                // 515. Otherwise it starts after two chars and uses the default parse.
                if (StringHelper.startsWith(r.getValue(), StringDecoder.decode(new byte[]{})))
                    f = NumberParser.parse(StringHelper.trim(StringHelper.substring(r.getValue(), 3), new char[]{}), 515);
                else
                    f = NumberParser.parse(StringHelper.trim(StringHelper.substring(r.getValue(), 2), new char[]{}));

                // A parsed 127 returns true; 126 does not.
                if (f > 126)
                    return true;
            }

            catch (RuntimeException ex) {
                // value could not be parsed; skip this match
            }

        }

        return false;
    }

    public static String encodeText(String info, TextEncoding encoding) {
        // Null falls back to UTF-8, which is then used for the input bytes and the encoder, while
        // the output is read as ASCII.
        if (encoding == null)
            encoding = TextEncoding.getUtf8();
        try {
            MemoryStream zippedStream = new MemoryStream(encoding.getBytes(info));
            try {
                MemoryStream outStream = new MemoryStream();
                try {
                    EncodedTextEncoder encoder = new EncodedTextEncoder();
                    encoder.setEncoding(encoding);
                    encoder.convert(zippedStream, outStream);
                    byte[] buffer = outStream.toArray();
                    return TextEncoding.getAscii().getString(buffer);
                }

                finally {
                    if (outStream != null) outStream.dispose();
                }
            } finally {
                if (zippedStream != null) zippedStream.dispose();
            }

        } catch (RuntimeException ex) {
            DebugLog.writeLine(ex.toString());
            return "";
        }

    }

    public static String encodeTextDefault(String info) {
        return encodeText(info, null);
    }

    public static String encodeHeader(String info) {
        // Plain text is put through a format string first, and HeaderEncoder then converts the
        // result.
        if (HeaderEncoder.isPlainText(info))
            info = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{info});
        return new HeaderEncoder().convert(info);
    }

    /**
     * Checks a 128-byte header block. Byte 0 must be zero and byte 1 in 1..63, and then either the
     * CRC stored at 124–125 matches one computed over bytes 0–123, or four fixed checks pass.
     * Buffers shorter than 128 bytes are rejected, and only the first 128 bytes of longer ones are
     * examined.
     */
    public static boolean isValidHeader(byte[] buffer) {
        final int MSGBLOCKSIZE = 128;

        if (buffer.length < MSGBLOCKSIZE)
            return false;

        byte[] pmsg = new byte[MSGBLOCKSIZE];

        // An exact 128-byte buffer is used in place, while longer ones are copied into pmsg.
        if (buffer.length == MSGBLOCKSIZE)
            pmsg = buffer;
        else if (buffer.length > MSGBLOCKSIZE)
            ArrayCopier.copy(Array.boxing(buffer), 0, Array.boxing(pmsg), 0, MSGBLOCKSIZE);

        if (((int) pmsg[0] & 0xFF) != 0x00) {
            return false;
        }

        if ((((int) pmsg[1] & 0xFF) < 0x40) && (((int) pmsg[1] & 0xFF) > 0x00)) {
            // The stored CRC is big-endian, so bytes 0x12 and 0x34 give 0x1234.
            int crc = (((int) pmsg[124] & 0xFF) << 8) + ((int) pmsg[125] & 0xFF);
            int ncrc = computeCrc16(pmsg, 124) & 0xFFFF;
            if (crc == ncrc) {
                return true;
            } else {
                // On a CRC mismatch, the four bytes at 69 and the four at 65, each round-tripped
                // through an int, must read as fixed ASCII strings, and bytes 74 and 82 must be
                // zero.
                if (!StringDecoder.decode(new byte[]{}).equals(TextEncoding.getAscii()
                        .getString(BitConverter.getBytesInt32(BitConverter.toInt32(pmsg, 69)))))
                    return false;
                if (!StringDecoder.decode(new byte[]{}).equals(TextEncoding.getAscii()
                        .getString(BitConverter.getBytesInt32(BitConverter.toInt32(pmsg, 65)))))
                    return false;
                if (((int) pmsg[74] & 0xFF) != 0x00) {
                    return false;
                }
                if (((int) pmsg[82] & 0xFF) != 0x00) {
                    return false;
                }
            }

            return true;
        }

        else
            return false;

    }

    /**
     * Copies buf, passing each part that starts at a match of a marker through unchanged and
     * running the bytes between parts through sliceEncoded. A part's length is read as decimal
     * digits four bytes after its start, and the part spans those four bytes, the digits, the
     * length and one more byte. A match at 10 with digits "12" gives startIndex 6, so the next gap
     * starts at 10 + 12 + 1 + 6 = 29.
     */
    static byte[] rebuildParts(byte[] buf) {

        Integer[] index = ByteSearch.findAllIndexes(buf, StringDecoder.decode(new byte[]{}));

        int startDelimiterLength = 4;
        int endDelimiterLength = 1;
        List<byte[]> segments = new List<byte[]>();
        int prev = 0;
        for (int n : index) {
            segments.addItem(sliceEncoded(buf, prev, n));
            int[] i = new int[1];
            int partLen = parseLength(buf, n, i);
            int startIndex = startDelimiterLength + i[0];
            // A length larger than the whole buffer makes the part run to the buffer's end,
            // leaving nothing after it.
            if (partLen <= buf.length)
                prev = n + partLen + endDelimiterLength + startIndex;
            else
                prev = buf.length;

            segments.addItem(ByteSlicer.copyRange(buf, n, prev));
        }

        // The tail after the last part is converted too, or the whole buffer when there is no
        // match.
        segments.addItem(sliceEncoded(buf, prev, buf.length));
        return ByteUtils.concatIterable(segments);
    }

    /**
     * Reads a decimal number starting four bytes past index and stores its digit count in
     * delimiterLength[0], so "42" gives 42 and a count of 2. With no digits it returns 0 and the
     * count is 0.
     */
    private static int parseLength(byte[] buffer, int index, int[] delimiterLength) {

        index += 4;
        int partLenBuf = 0;
        delimiterLength[0] = 0;
        while (CharHelper.isDigit((char) (((int) buffer[index]) & 0xFF))) {

            int curNumPart = partLenBuf * 10 + ((((int) buffer[index]) & 0xFF) - '0');
            partLenBuf = curNumPart;
            delimiterLength[0]++;
            index++;
        }

        return partLenBuf;
    }

    private static byte[] sliceEncoded(byte[] buf, int startNdx, int endNdx) {
        // An empty or reversed range yields an empty array.
        if (startNdx >= endNdx)
            return new byte[0];

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        for (int i = startNdx; i < endNdx; i++) {
            byte b = buf[i];
            // Bytes below 0x80 are copied as they are. Any other byte is replaced by the ASCII
            // bytes of a format string applied to the boxed byte.
            if (((int) b & 0xFF) < 0x80)
                outputStream.write(b);
            else {
                try {
                    outputStream.write(
                            TextEncoding.getAscii().getBytes(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{TypeCast.box(b)})));
                } catch (IOException e) {
                    throw new AsposeException(e);
                }
            }

        }

        return outputStream.toByteArray();
    }

    /**
     * Computes a CRC-16 with polynomial 0x1021 over the first len bytes, starting from 0 and
     * taking each byte most significant bit first. The result stays within 16 bits.
     */
    private static int computeCrc16(byte[] buf, int len) {
        int nibble;
        int y;
        int ret;
        int ii = 0;
        int jj;
        int mask = 0x1021;
        ret = 0;
        while (len-- > 0) {
            // Masking before and after the shift keeps only the byte's own eight bits in the high
            // half and drops sign-extension bits, so byte 0xFF becomes 0xFF00.
            nibble = ((int) (buf[ii++])) & 0xFFFF;
            nibble = (nibble << 8) & 0xFFFF;
            jj = 8;
            while (jj > 0) {
                // Bit 15 of the register XOR the data decides whether the shift is followed by XOR
                // with the polynomial.
                y = (ret & 0xFFFF) ^ (nibble & 0xFFFF);
                y = y & 0x8000;
                if (y > 0) {
                    ret = (((ret & 0xFFFF) << 1)) ^ mask;
                    ret = ret & 0xFFFF;
                } else {
                    ret = ((ret & 0xFFFF) << 1);
                    ret = ret & 0xFFFF;
                }
                jj--;
                nibble = (nibble & 0xFFFF) << 1;
                nibble = nibble & 0xFFFF;
            }
        }

        return ret;
    }

    // an encoded caption as text; empty when it can't be decoded
    static String decodeCaption(String caption) {
        return decodeSafely(caption);
    }

    static String plainTextToHtml(String text) {
        return BodyConverter.textToHtml(text);
    }

    // the HTML with the charset of its meta declaration set to the given one
    static String prepareHtml(String html, java.nio.charset.Charset charset) {
        // Either argument being null leaves the HTML as it was.
        if (html == null || charset == null)
            return html;
        // The match is case-insensitive, and every meta tag's charset value is replaced while the
        // text before it is kept, so <meta charset="iso-8859-1"> with UTF-8 becomes <meta
        // charset="UTF-8">.
        return html.replaceAll("(?i)(<meta[^>]*charset\\s*=\\s*[\"']?)[-\\w.:]+", "$1" + charset.name());
    }
}
