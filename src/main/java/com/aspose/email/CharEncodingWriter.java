/*
 * Buffers characters in a 64K char array and turns them into bytes with the encoding's
 * TextEncoder. The bytes go straight into the read buffer an EncoderStream has exposed, or into a
 * ByteChunkQueue when that buffer is too small, older bytes are queued or output is suspended. The
 * stream pulls queued bytes back through readPending and advance, and resume and close push them
 * with flushPending. Unfiltered writes in stateless encodings take fast copy paths; the rest go
 * through writeFiltered, which lets a CharFilter escape characters and flushes stateful encodings
 * at line breaks.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextEncoder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

// Converts characters to a stream of bytes using a TextEncoder supplied by the
// encoding.

class CharEncodingWriter extends AbstractCharWriter implements ByteSource, EncoderCallback
{
    /**
     * Bytes already encoded but not yet handed to the stream. They are drained by readPending and
     * advance, by flushPending, and by encodeChars after each encode.
     */
    private final ByteChunkQueue pending = new ByteChunkQueue();
    /**
     * Range checker for the current code page. writeFiltered uses it to find characters the code
     * page cannot map.
     */
    private final CodePageMap codePages = new CodePageMap();
    private TextEncoder encoder;
    private TextEncoding encoding;
    /**
     * True for the code pages in the first case group of setEncoding. It lets writeFiltered skip
     * the range check.
     */
    private boolean unicode;
    private final boolean fallbackAllowed;
    private boolean closed;
    /**
     * Holds characters not yet encoded. charCount is its fill level, and lastNewlinePos is the
     * index just after the last CR or LF that writeFiltered saw in a stateful encoding, or 0 when
     * there is none.
     */
    private final char[] charBuffer;
    private int charCount;
    private int lastNewlinePos;
    private boolean stateful;
    /**
     * Headroom kept free in charBuffer. The fast paths refuse writes that would cut into it, and
     * writeChunk encodes blocks longer than it directly.
     */
    private final int reserve;
    private final StreamPump sink;
    private EncoderStream byteStream;
    private Stream stream;
    private boolean suspended;
    private boolean rewindable;
    private long startPosition;

	CoderEventHandler listener;

    /**
     * Registers itself as the stream's byte source so that EncoderStream.read drains queued bytes
     * first. The listener, when present, is told of the starting encoding.
     */
    CharEncodingWriter(EncoderStream byteStream, boolean suspended, TextEncoding encoding, boolean fallbackAllowed, CoderEventHandler listener)
    {
		this.listener = listener;
		this.sink = null;
        this.byteStream = byteStream;
        this.byteStream.setSource(this);
        this.suspended = suspended;
        this.charBuffer = new char[65536];
        this.reserve = 256;
        this.fallbackAllowed = fallbackAllowed;
        setEncoding(encoding);

		if (listener != null)
			listener.onEvent(1, this.encoding);
    }

    final void setEncoding(TextEncoding encoding)
    {
        // On a switch, buffered text is encoded with the old encoder and flush set, so its state
        // ends before the new encoder takes over. The first call skips this because encoding is
        // still null.
        if (this.encoding != null)
        {
            encodeChars(this.charBuffer, 0, this.charCount, true);
            this.charCount = 0;
            this.lastNewlinePos = 0;
        }

        this.encoding = encoding;
        this.encoder = encoding.getEncoder();
        int codePage = encoding.getCodePage();

        // Unicode encodings are range-checked against code page 1200; the code pages
        // in the inner switch are treated as stateful.
        switch (codePage)
        {
            case 1200:
            case 1201:
            case 12000:
            case 12001:
            case 54936:
            case 65000:
            case 65001:
            case 65005:
            case 65006:
                this.stateful = false;
                this.unicode = true;
                this.codePages.selectCodePage(1200);
                break;

            default:
                this.unicode = false;
                this.codePages.selectCodePage(codePage);
                switch (codePage)
                {
                    case 50220:
                    case 50221:
                    case 50222:
                    case 50225:
                    case 50227:
                    case 50229:
                    case 52936:
                        // Only these code pages set stateful to true. That turns off the fast
                        // paths in write and writeChars and makes writeFiltered track line breaks.
                        this.stateful = true;
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Encodes n chars, sizing the target by the encoding's maximum byte count. With the stream not
     * suspended and nothing queued, bytes go straight into the exposed read buffer when it can
     * hold that worst case. Otherwise they are encoded into queue space, committed, and then
     * copied out as far as the stream's buffer allows. Direct encoding is never used while older
     * bytes wait, so byte order is kept. flush tells the encoder to finish its state.
     */
    private void encodeChars(char[] chars, int offset, int n, boolean flush)
    {
        byte[] array = null;
        int amount = 0;
        int num = maxBytes(n);
        byte[] output = null;
        int buff = 0;
        int byteBufferLength = 0;
        boolean pending = true;

        if (!this.suspended && this.byteStream != null && this.pending.getLength() == 0)
        {
            byte[][] buffer = {output};
            int[] buff1 = {buff};
            int[] byteBufferLength1 = {byteBufferLength};
            this.byteStream.exposeReadBuffer(buffer, buff1, byteBufferLength1);
            output = buffer[0];
            buff = buff1[0];
            byteBufferLength = byteBufferLength1[0];

            // Example: if getMaxByteCount reports 300 for 100 chars, a read buffer with 200 bytes
            // left is too small, and the bytes go to the queue instead.
            if (byteBufferLength >= num)
            {
                array = output;
                amount = buff;
                pending = false;
            }
            else
            {
                byte[][] array2 = {array};
                int[] array3 = {amount};

                this.pending.reserveWrite(num, array2, array3);

                array = array2[0];
                amount = array3[0];
            }

        }
        else
        {
            byte[][] array4 = {array};
            int[] array5 = {amount};

            this.pending.reserveWrite(num, array4, array5);

            array = array4[0];
            amount = array5[0];
        }

        // Length is the number of bytes the encoder actually produced, which may be less than the
        // reserved num.
        int Length = this.encoder.encode(chars, offset, n, array, amount, flush);

        if (pending)
        {
            this.pending.commitWrite(Length);

            if (this.byteStream == null)
            {
                if (!this.suspended || this.rewindable)
                {
                    for (; this.pending.getLength() != 0; this.sink.signal())
                    {
                        byte[][] Array = {array};
                        int[] Offset = {amount};
                        int[] Count = {0};
                        this.pending.peekRead(Array, Offset, Count);

                        array = Array[0];
                        amount = Offset[0];
                        byteBufferLength = Count[0];

                        this.stream.write(array, amount, byteBufferLength);
                        this.pending.skip(byteBufferLength);
                    }
                }
            }
            else
            {
                // While suspended, bytes stay queued until resume or close moves them.
                if (this.suspended)
                {
                    return;
                }

                // Copies as much of the queue as fits into the exposed buffer. It then reports
                // that count so the stream's remaining room shrinks.
                int buffUsed = this.pending.read(output, buff, byteBufferLength);
                this.byteStream.consumeRead(buffUsed);
            }
        }
        else
        {
            // On the direct path the bytes already sit in the stream's buffer, so only its
            // counters move.
            this.byteStream.consumeRead(Length);
        }
    }

    /**
     * A second call does nothing. Suspension is cleared so queued bytes and the final flushed
     * encode can reach the stream. End of stream is marked here only when nothing is queued;
     * otherwise advance marks it once the last queued bytes are read.
     */
    @Override
    void close()
    {
        if (this.closed)
        {
            return;
        }

        this.suspended = false;

        flushPending();

        encodeChars(this.charBuffer, 0, this.charCount, true);

        this.charCount = 0;
        this.lastNewlinePos = 0;

        if (this.byteStream == null)
        {
            this.stream.flush();
        }
        else
        {
            if (this.pending.getLength() == 0)
            {
                this.byteStream.markFinished();
            }
        }

        this.closed = true;
    }

    /**
     * Returns false when suspended or empty. With a stream attached, it moves at most what fits in
     * the exposed buffer, so bytes may stay queued for readPending.
     */
    private boolean flushPending()
    {
        byte[] array = null;
        int amount = 0;
        int byteBufferLength = 0;

        if (this.suspended || this.pending.getLength() == 0)
        {
            return false;
        }

        if (this.byteStream == null)
        {
            for (; this.pending.getLength() != 0; this.sink.signal())
            {
                byte[][] Array = {array};
                int[] Offset = {amount};
                int[] Count = {byteBufferLength};
                this.pending.peekRead(Array, Offset, Count);

                array = Array[0];
                amount = Offset[0];
                byteBufferLength = Count[0];

                this.stream.write(array, amount, byteBufferLength);
                this.pending.skip(byteBufferLength);
            }
        }
        else
        {
            int amount2 = 0;

            byte[][] array3 = {array};
            int[] array4 = {amount};
            int[] array5 = {amount2};

            this.byteStream.exposeReadBuffer(array3, array4, array5);

            array = array3[0];
            amount = array4[0];
            amount2 = array5[0];

            int Length = this.pending.read(array, amount, amount2);
            this.byteStream.consumeRead(Length);
        }

        return true;
    }

    private int maxBytes(int n)
    {
        return this.encoding.getMaxByteCount(n);
    }

    /**
     * Called by EncoderStream.read. It hands out the next queued chunk without removing it, and
     * reports nothing while suspended so held bytes are not read early.
     */
    @Override
    public final boolean readPending(byte[][] array, int[] offset, int[] byteBuffer)
    {
        if (this.pending.getLength() == 0 || this.suspended)
        {
            array[0] = null;
            offset[0] = 0;
            byteBuffer[0] = 0;
            return false;
        }

        this.pending.peekRead(array, offset, byteBuffer);
        return true;
    }

    /**
     * Removes the bytes the stream copied. Once the queue is empty after close, the stream is told
     * it has reached its end.
     */
    @Override
    public final void advance(int char_count_limit)
    {
        this.pending.skip(char_count_limit);

        if (this.pending.getLength() == 0 && this.closed)
        {
            this.byteStream.markFinished();
        }
    }

    @Override
    public final boolean isSuspended()
    {
        return this.suspended;
    }

    @Override
    public final void resume()
    {
        this.suspended = false;
        flushPending();
    }

    /**
     * Drops buffered chars and queued bytes, and clears closed and suspended so the writer can be
     * used again.
     */
    @Override
    public final void reset()
    {
        this.closed = false;
        this.charCount = 0;
        this.lastNewlinePos = 0;
        this.pending.clear();
        if (this.byteStream == null && this.rewindable)
        {
            this.stream.setPosition(this.startPosition);
            this.stream.setLength(this.startPosition);
        }
        this.suspended = false;
    }

    @Override
    void write(String s)
    {
        if (s.length() == 0)
        {
            return;
        }

        if (this.stateful || this.charCount + s.length() > this.charBuffer.length - this.reserve)
        {
            // stateful encodings and strings that do not fit take the general path
            super.writeRange(s, 0, s.length());
            return;
        }

        // Strings of at most 4 chars are copied one by one; longer ones use a bulk copy. On this
        // path charCount only grows, and encoding waits until a later write fills the buffer or
        // close runs.
        if (s.length() <= 4)
        {
            for (int i = 0; i < s.length(); i++)
            {
                this.charBuffer[this.charCount++] = s.charAt(i);
            }
        }
        else
        {
            {
                StringHelper.copyTo(s, 0, this.charBuffer, this.charCount, s.length());
            }

            this.charCount += s.length();
        }
    }

    @Override
    void writeChars(char[] chars, int offset, int charCount, CharFilter filter)
    {
        // The fast path needs no filter, a stateless encoding, and room left below the reserve.
        if (filter != null || this.stateful || this.charCount + charCount > this.charBuffer.length - this.reserve)
        {
            // The slow, general path...
            writeFiltered(chars, offset, charCount, filter);
            return;
        }

        // Simple buffer copy.
        if (charCount == 1)
        {
            this.charBuffer[this.charCount++] = chars[offset];
            return;
        }

        if (charCount < 16)
        {
            // Copy up to 15 characters in blocks of 8, 4, 2 and 1
            int n = 8;

            // Example: charCount 13 is binary 1101, so blocks of 8, 4 and 1 are copied, with
            // offset advanced after each block.
            while (n > 0)
            {
                if ((charCount & n) != 0)
                {
                    for (int i = 0; i < n; i++)
                    {
                        this.charBuffer[this.charCount + i] = chars[offset + i];
                    }

                    this.charCount += n;
                    offset += n;
                }

                n /= 2;
            }

            return;
        }

        // The slow, general path...
        writeFiltered(chars, offset, charCount, null);
    }

    /**
     * Copies characters into charBuffer one at a time. A character goes to handler.writeEscaped
     * instead if the filter flags it, the code page cannot map it, the filter says a non-ASCII
     * char needs escaping, or it is U+00A7 or U+00B7. With a null handler, which happens only for
     * stateful encodings, every character is copied. A full buffer is flushed before the loop
     * continues.
     */
    final void writeFiltered(char[] chars, int offset, int n, CharFilter handler)
    {
        // without a handler and with a stateless encoding, the characters are copied in blocks.

        if (handler == null && !this.stateful)
        {
            writeChunk(chars, offset, n);
            return;
        }

        byte[] specialCharFlags = null;
        byte specialCharTest = 0;
        long specialCharCount = 0;
        boolean specialCharNonUnicode = false;

        if (handler != null)
        {
            byte[] array = {specialCharTest};
            specialCharFlags = handler.getSpecialCharFlags(array);
            specialCharTest = array[0];

            // specialCharCount is the flag table's length. Characters at or beyond it skip the
            // flag test, which also keeps the index in bounds.
            specialCharCount = specialCharFlags == null ? 0 : specialCharFlags.length & 0xFFFFFFFFl;
            specialCharNonUnicode = handler.checksNonAscii();
        }

        boolean specialCharsPresent = specialCharFlags != null;

        while (n != 0)
        {
            if (this.charCount == this.charBuffer.length)
            {
                // In a stateful encoding with a line break seen, flushBuffer splits at
                // lastNewlinePos. Otherwise it encodes the whole full buffer.
                boolean lastNewline = this.stateful && (this.charCount + 32 > this.charBuffer.length && this.lastNewlinePos != 0 ||
                        this.lastNewlinePos + 256 > this.charBuffer.length);

                flushBuffer(lastNewline);

                continue;
            }

            char ch = chars[offset];

            if (handler == null ||
                (ch >= specialCharCount ||
                !specialCharsPresent ||
                (specialCharFlags[ch] & specialCharTest) == 0) &&

                // If the encoding is a Unicode transform, or the character is printable in ASCII,
                // we don't need to test the CodePageRangeChecker.

                (this.unicode || ch < 0x7F && ch >= 0x20 || !this.codePages.isUnmappedChar(ch)) &&
                (!specialCharNonUnicode || ch < 0x7F || !handler.needsEscape(ch)) && ch != 0xA7 && ch != 0xB7)
            {
                this.charBuffer[this.charCount++] = ch;

                if (this.stateful)
                {
                    switch (ch)
                    {
                        case '\r':
                        case '\n':
                            {
                                this.lastNewlinePos = this.charCount;
                                break;
                            }
                        default:
                            {
                                // In a stateful encoding, once the last line break lies within 256
                                // chars of the end, the buffer is flushed early so a later split
                                // still has room.
                                if (this.lastNewlinePos + 256 > this.charBuffer.length)
                                {
                                    boolean lastNewline = this.charCount + 32 > this.charBuffer.length && this.lastNewlinePos != 0;

                                    flushBuffer(lastNewline);
                                }

                                break;
                            }
                    }
                }

                n--;
                offset++;
                continue;
            }

            if (chars[offset] == '&' && chars.length > offset + 1 && chars[offset + 1] == '#')
            {
                // A '&' that starts a "&#" sequence is copied as it is.

                this.charBuffer[this.charCount++] = ch;
                n--;
                offset++;
                continue;
            }

            int[] cc = {this.charCount};
            // writeEscaped writes the replacement at cc and advances it. A false return means it
            // lacked room: nothing is consumed, and the same character is retried after the flush.
            boolean escaped = handler.writeEscaped(ch, this.charBuffer, cc, this.charBuffer.length);
            this.charCount = cc[0];

            if (escaped)
            {
                n--;
                offset++;
            }
            else
            {
                // the filter may have filled the buffer; in this case we flush to allow progress

                boolean lastNewline = this.stateful && (this.charCount + 32 > this.charBuffer.length && this.lastNewlinePos != 0 ||
                        this.lastNewlinePos + 256 > this.charBuffer.length);

                flushBuffer(lastNewline);
            }
        }
    }

    /**
     * Handles the stateless, unfiltered path. Example with reserve 256: a 300-char block first
     * encodes any buffered chars to keep output in order, then is encoded straight from the
     * caller's array. A 100-char block is copied in instead, and the buffer is encoded once fewer
     * than 256 slots remain free.
     */
    private void writeChunk(char[] chars, int offset, int n)
    {
        // If we need to process a large block, do it directly
        if (n > this.reserve)
        {
            if (this.charCount != 0)
            {
                encodeChars(this.charBuffer, 0, this.charCount, false);
                this.charCount = 0;
                this.lastNewlinePos = 0;
            }

            encodeChars(chars, offset, n, false);
            return;
        }

        // If this chunk does not fit in the buffer, flush the buffer first.

        if (this.charCount + n >= this.charBuffer.length)
        {
            encodeChars(this.charBuffer, 0, this.charCount, false);
            this.charCount = 0;
            this.lastNewlinePos = 0;
        }

        // Copy the chunk to the buffer
        {
              // blockCopy counts bytes, so the offsets and the length are doubled for 2-byte
              // chars.
              ArrayCopier.blockCopy(Array.boxing(chars),
                    offset * 2,
                    Array.boxing(this.charBuffer),
                    this.charCount * 2,
                    n * 2);
        }

        this.charCount += n;

        // If the buffer is still at a sensible level, return
        if (this.charCount + this.reserve <= this.charBuffer.length)
        {
            return;
        }

        // Otherwise, flush it
        encodeChars(this.charBuffer, 0, this.charCount, false);

        this.charCount = 0;
        this.lastNewlinePos = 0;
    }

    /**
     * With swapNL, encodes up to the last line break and moves the rest to the front, so a
     * stateful encoder's chunk ends on a line boundary. Otherwise it encodes the whole buffer only
     * when fewer than max(reserve, 32) slots are free. lastNewlinePos is reset in both cases.
     */
    private void flushBuffer(boolean swapNL)
    {
        if (swapNL)
        {
            encodeChars(this.charBuffer, 0, this.lastNewlinePos, false);
            this.charCount -= this.lastNewlinePos;

            if (this.charCount != 0)
            {
                {
                    ArrayCopier.blockCopy(Array.boxing(this.charBuffer),
                            this.lastNewlinePos * 2,
                            Array.boxing(this.charBuffer),
                            0,
                            this.charCount * 2);
                }
            }
        }
        else
        {
            if (this.charCount + IntMath.max(this.reserve, 32) > this.charBuffer.length)
            {
                encodeChars(this.charBuffer, 0, this.charCount, false);
                this.charCount = 0;
            }
        }

        this.lastNewlinePos = 0;
    }

    @Override
	boolean isIdle()
    {
        // True when no bytes wait for the stream to pull them: output is suspended, no
        // EncoderStream is attached, or the queue is empty.
        return this.suspended || this.byteStream == null || this.pending.getLength() == 0;
    }

    /**
     * Gets a value indicating whether a fallback is allowed.
     */
    final boolean getFallbackAllowed()
    {
        return this.fallbackAllowed;
    }

    /**
     * Gets the text encoding.
     */
    final TextEncoding getEncoding()
    {
        return this.encoding;
    }


    /**
     * Switches to another encoding.
     *
     * @param newEncoding New encoding
     */
    final void switchEncoding(TextEncoding newEncoding)
    {
        // Only a different encoding re-runs setEncoding, which encodes the buffered text first,
        // and notifies the listener.
        if (this.encoding != newEncoding)
        {
            setEncoding(newEncoding);

			 if (listener != null)
			 listener.onEvent(1, this.encoding);

        }

        this.encoding = newEncoding;
    }
}
