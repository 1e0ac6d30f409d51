/*
 * Base64-encodes the bytes written to it and passes the text to the wrapped stream, starting a new
 * CRLF line whenever the next 4 characters would pass lineLength. write collects input in groups
 * of three in pending and carries a partial group over to the next call. flush pads and writes any
 * partial group, so writing after it would put padding inside the output. column tracks the width
 * of the current line across write and flush. The class also offers in-place Base64 decoding and a
 * static encoder that cuts text into line-sized encoded blocks.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

/**
 * The Base64 transfer encoding: a stream that writes its bytes Base64-encoded in lines of
 * a given length, and the decoding and the encoded words of Base64 text.
 */
class ChunkedStream extends StreamWrapper
{
    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    private static final byte[] LINE_END = new byte[]{13, 10};
    private static final int DEFAULT_LINE_LENGTH = 76;

    private final int lineLength;
    private final byte[] pending = new byte[3];
    private int pendingCount;
    private int column;

    ChunkedStream()
    {
        this(null, DEFAULT_LINE_LENGTH);
    }

    ChunkedStream(Stream stream)
    {
        this(stream, DEFAULT_LINE_LENGTH);
    }

    ChunkedStream(Stream stream, int lineLength)
    {
        super(stream);
        // Rounded down to a multiple of 4 so every line holds whole groups; 78 becomes 76, and
        // values below 4 fall back to 76.
        this.lineLength = lineLength >= 4 ? lineLength - lineLength % 4 : DEFAULT_LINE_LENGTH;
    }

    @Override
    public boolean canRead()
    {
        return false;
    }

    @Override
    public boolean canSeek()
    {
        return false;
    }

    @Override
    public boolean canWrite()
    {
        return true;
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        // Each completed group takes at most 6 bytes (4 characters plus a CRLF), and at most
        // count/3 + 1 groups can complete once bytes left over from the previous call are counted.
        byte[] out = new byte[(count / 3 + 2) * 6];
        int outCount = 0;
        for (int i = offset; i < offset + count; i++)
        {
            pending[pendingCount++] = buffer[i];
            if (pendingCount == 3)
            {
                outCount = encodeGroup(out, outCount, 3);
                pendingCount = 0;
            }
        }
        // When the input only fills pending, for example 2 bytes written into an empty group,
        // nothing is written.
        if (outCount > 0)
            getStream().write(out, 0, outCount);
    }

    // writes the last bytes with padding; the content ends here
    @Override
    public void flush()
    {
        if (pendingCount > 0)
        {
            // 8 bytes hold one padded group plus a possible CRLF.
            byte[] out = new byte[8];
            int outCount = encodeGroup(out, 0, pendingCount);
            pendingCount = 0;
            getStream().write(out, 0, outCount);
        }
        getStream().flush();
    }

    @Override
    public void close()
    {
        // Flushing first sends the last partial group on to the wrapped stream before it is
        // closed.
        flush();
        super.close();
    }

    private int encodeGroup(byte[] out, int pos, int count)
    {
        // The break comes before a group that would overflow the line, never at the start of a
        // line. With 76, 19 groups fill 76 characters, and the 20th group starts a new line.
        if (column > 0 && column + 4 > lineLength)
        {
            out[pos++] = LINE_END[0];
            out[pos++] = LINE_END[1];
            column = 0;
        }
        int b0 = pending[0] & 0xFF;
        int b1 = count > 1 ? pending[1] & 0xFF : 0;
        int b2 = count > 2 ? pending[2] & 0xFF : 0;
        // Splits 24 bits into four 6-bit indices: "Man" (77, 97, 110) gives "TWFu". Missing bytes
        // count as zero and their places become '=', so "M" alone gives "TQ==".
        out[pos++] = (byte) ALPHABET[b0 >>> 2];
        out[pos++] = (byte) ALPHABET[((b0 & 3) << 4) | (b1 >>> 4)];
        out[pos++] = count > 1 ? (byte) ALPHABET[((b1 & 15) << 2) | (b2 >>> 6)] : (byte) '=';
        out[pos++] = count > 2 ? (byte) ALPHABET[b2 & 63] : (byte) '=';
        column += 4;
        return pos;
    }

    /**
     * Decodes the Base64 text in the buffer in place, skipping characters outside the alphabet;
     * returns the number of decoded bytes, which start at offset.
     */
    final int decode(byte[] buffer, int offset, int count)
    {
        // Decoding in place works because every output byte uses at least 8 bits of input, so out
        // never passes i.
        int out = offset;
        int bits = 0;
        int bitCount = 0;
        for (int i = offset; i < offset + count; i++)
        {
            int value = valueOf(buffer[i]);
            // The first '=' ends decoding; any text after it, and the leftover bits still in bits,
            // are dropped.
            if (buffer[i] == '=')
                break;
            if (value < 0)
                continue;
            bits = (bits << 6) | value;
            bitCount += 6;
            // For "TWFu", bytes are emitted after the 2nd, 3rd and 4th characters, giving 77, 97
            // and 110. Masking keeps only the bits not yet emitted.
            if (bitCount >= 8)
            {
                bitCount -= 8;
                buffer[out++] = (byte) (bits >>> bitCount);
                bits &= (1 << bitCount) - 1;
            }
        }
        return out - offset;
    }

    /**
     * -1 for every character outside the standard alphabet, including '=', CR and LF.
     */
    private static int valueOf(byte c)
    {
        if (c >= 'A' && c <= 'Z')
            return c - 'A';
        if (c >= 'a' && c <= 'z')
            return c - 'a' + 26;
        if (c >= '0' && c <= '9')
            return c - '0' + 52;
        if (c == '+')
            return 62;
        if (c == '/')
            return 63;
        return -1;
    }

    /**
     * The Base64 text of the encoded text, cut into lines (CRLF between them) of at most
     * maxLength characters that each end on a whole character.
     */
    static String encode(String text, TextEncoding encoding, int maxLength)
    {
        // Empty text gives an empty string, because the loop never runs.
        StringBuilder result = new StringBuilder();
        // Bytes per line are the character budget less 2, rounded down to whole 4-character
        // groups, times 3. For example, 76 gives 74 / 4 * 3 = 54 bytes, which is 72 characters.
        // The floor of 4 keeps at least 3 bytes per line.
        int maxBytes = Math.max(maxLength - 2, 4) / 4 * 3;
        int start = 0;
        while (start < text.length())
        {
            int end = start;
            byte[] chunk = null;
            while (end < text.length())
            {
                // charCount keeps a surrogate pair together as one step.
                int next = end + Character.charCount(text.codePointAt(end));
                byte[] candidate = encoding.getBytes(text.substring(start, next));
                // The prefix is encoded again for each added character, so a multi-byte character
                // is never split between lines. A first character that alone exceeds maxBytes is
                // still taken, so such a line runs longer rather than staying empty.
                if (candidate.length > maxBytes && chunk != null)
                    break;
                chunk = candidate;
                end = next;
                if (candidate.length > maxBytes)
                    break;
            }
            if (result.length() > 0)
                result.append("\r\n");
            // Each line is a complete Base64 block with its own padding.
            result.append(java.util.Base64.getEncoder().encodeToString(chunk));
            start = end;
        }
        return result.toString();
    }
}
