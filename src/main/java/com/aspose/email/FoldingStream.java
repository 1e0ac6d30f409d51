package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;

/**
 * The quoted-printable transfer encoding (RFC 2045, 6.7): a stream that writes its bytes
 * quoted-printable, with soft line breaks that keep the lines within a given length, and the
 * decoding of quoted-printable text. Without a target stream the encoded bytes are kept and
 * handed back by <see cref="getResult"/>.
 */
class FoldingStream extends StreamWrapper
{
    private static final byte[] CRLF = new byte[]{13, 10};
    private static final int DEFAULT_LINE_LENGTH = 76;
    private static final byte[] HEX = "0123456789ABCDEF".getBytes();

    private final int lineLength;
    private final byte[] newLine;
    private final ByteArrayOutputStream kept;
    private int column;
    private int pendingSpace = -1;
    private boolean pendingCr;

    /**
     * An encoder that keeps its result and breaks lines at 76 characters.
     */
    FoldingStream()
    {
        this(DEFAULT_LINE_LENGTH);
    }

    /** An encoder that keeps its result; a line length of -1 or less makes no soft line breaks. */
    FoldingStream(int lineLength)
    {
        // A length of 0 also gives no soft line breaks, because emit only breaks when the length
        // is positive.
        super(null);
        this.lineLength = lineLength;
        this.newLine = CRLF;
        this.kept = new ByteArrayOutputStream();
    }

    FoldingStream(Stream stream, int lineLength)
    {
        super(stream);
        // When writing to a stream, a zero or negative length falls back to 76.
        this.lineLength = lineLength > 0 ? lineLength : DEFAULT_LINE_LENGTH;
        this.newLine = CRLF;
        this.kept = null;
    }

    FoldingStream(Stream stream, byte[] newLine)
    {
        super(stream);
        this.lineLength = DEFAULT_LINE_LENGTH;
        // A null or empty line break falls back to CRLF.
        this.newLine = newLine != null && newLine.length > 0 ? newLine : CRLF;
        this.kept = null;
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
        // This is only the initial capacity; the buffer grows when escapes need more room.
        ByteArrayOutputStream out = new ByteArrayOutputStream(count * 3 / 2 + 8);
        for (int i = offset; i < offset + count; i++)
        {
            int b = buffer[i] & 0xFF;
            // A CR seen last, possibly in the previous call, is only resolved here, once the next
            // byte is known.
            if (pendingCr)
            {
                pendingCr = false;
                if (b == 10)
                {
                    // a line break of the text stays one; white space before it is encoded
                    if (pendingSpace >= 0)
                    {
                        emitEncoded(out, pendingSpace);
                        pendingSpace = -1;
                    }
                    out.write(newLine, 0, newLine.length);
                    column = 0;
                    continue;
                }
                // A CR not followed by LF is data: any held space is written first, then "=0D".
                flushSpace(out);
                emitEncoded(out, 13);
            }

            if (b == 13)
            {
                // Held back until the next byte shows whether it starts a line break.
                pendingCr = true;
            }
            else if (b == ' ' || b == '\t')
            {
                flushSpace(out);
                // Space and tab are held because white space at the end of a line must be encoded;
                // inside a line it is written as is.
                pendingSpace = b;
            }
            else
            {
                flushSpace(out);
                // Printable ASCII except '=' is written literally; everything else, a bare LF
                // included, becomes "=XX".
                if (b >= 33 && b <= 126 && b != '=')
                {
                    emit(out, new byte[]{(byte) b});
                }
                else
                {
                    emitEncoded(out, b);
                }
            }
        }
        output(out);
    }

    // writes the bytes held back; the content ends here
    @Override
    public void flush()
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream(8);
        // A CR at the very end has no LF after it, so it is written as "=0D".
        if (pendingCr)
        {
            pendingCr = false;
            flushSpace(out);
            emitEncoded(out, 13);
        }
        if (pendingSpace >= 0)
        {
            // white space at the end of the content is encoded, as at the end of a line
            emitEncoded(out, pendingSpace);
            pendingSpace = -1;
        }
        output(out);
        if (getStream() != null)
        {
            getStream().flush();
        }
    }

    @Override
    public void close()
    {
        flush();
        super.close();
    }

    /** Gets the encoded bytes kept by an encoder that has no target stream. */
    final Result getResult()
    {
        // Flushing ends the content, so any held space or CR is written before the bytes are
        // taken. With a target stream the result is empty.
        flush();
        return new Result(kept == null ? new byte[0] : kept.toByteArray());
    }

    private void flushSpace(ByteArrayOutputStream out)
    {
        if (pendingSpace >= 0)
        {
            emit(out, new byte[]{(byte) pendingSpace});
            pendingSpace = -1;
        }
    }

    private void emitEncoded(ByteArrayOutputStream out, int b)
    {
        // Always three bytes, so 233 gives "=E9"; emit writes them on one line.
        emit(out, new byte[]{'=', HEX[b >>> 4], HEX[b & 15]});
    }

    private void emit(ByteArrayOutputStream out, byte[] token)
    {
        // a soft line break keeps room for its '=' within the line length
        if (lineLength > 0 && column + token.length > lineLength - 1)
        {
            // With length 76 a token must end by column 75: at column 73 a three-byte escape
            // breaks first, while at column 72 it still fits.
            out.write('=');
            out.write(newLine, 0, newLine.length);
            column = 0;
        }
        out.write(token, 0, token.length);
        // Counts the bytes on the current line; the hard breaks in write reset it as well.
        column += token.length;
    }

    private void output(ByteArrayOutputStream out)
    {
        if (out.size() == 0)
        {
            return;
        }
        if (kept != null)
        {
            kept.write(out.toByteArray(), 0, out.size());
        }
        else
        {
            // When kept is null there is a target stream, because only the stream constructors
            // leave it unset.
            getStream().write(out.toByteArray(), 0, out.size());
        }
    }

    /**
     * Decodes the quoted-printable text in the buffer in place: "=XX" gives the byte, a soft line
     * break ("=" at the end of a line) goes; returns the number of decoded bytes, which start at offset.
     */
    final int decode(byte[] buffer, int offset, int count)
    {
        // Every output byte uses at least one input byte, so out never passes i and in-place
        // writes only replace bytes already read.
        int out = offset;
        int end = offset + count;
        for (int i = offset; i < end; i++)
        {
            byte b = buffer[i];
            if (b == '=')
            {
                // A soft break, "=\r\n" or "=\n", is dropped together with its '='.
                if (i + 2 < end && buffer[i + 1] == 13 && buffer[i + 2] == 10)
                {
                    i += 2;
                    continue;
                }
                if (i + 1 < end && buffer[i + 1] == 10)
                {
                    i += 1;
                    continue;
                }
                // Two more bytes are needed; an '=' near the end of the buffer, or before non-hex
                // bytes, is copied as is.
                if (i + 2 < end)
                {
                    // Digits of either case are accepted, so "=e9" and "=E9" both give 233.
                    int high = Character.digit(buffer[i + 1], 16);
                    int low = Character.digit(buffer[i + 2], 16);
                    if (high >= 0 && low >= 0)
                    {
                        buffer[out++] = (byte) (high << 4 | low);
                        i += 2;
                        continue;
                    }
                }
            }
            buffer[out++] = b;
        }
        return out - offset;
    }

    /** Decodes a quoted-printable value (as iCalendar and vCard write them) in place; see <see cref="decode"/>. */
    final int unfold(byte[] buffer, int offset, int count)
    {
        return decode(buffer, offset, count);
    }

    /** The bytes an encoder has kept. */
    static final class Result
    {
        private final byte[] data;

        Result(byte[] data)
        {
            this.data = data;
        }

        byte[] getData()
        {
            return data;
        }

        int getLength()
        {
            return data.length;
        }
    }
}
