/*
 * A seekable, read-only stream over the characters of a TextBuilder. read copies characters from
 * the current position as bytes and advances the position. seek and setPosition move within the
 * text, setLength can only shorten it, and write always throws.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

final class ReadOnlyBufferStream extends StreamCopier {
    public ReadOnlyBufferStream() {
        this(16);
    }

    public ReadOnlyBufferStream(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException(ByteStrings.decode(new byte[] {}));
        }
        this.buffer = new TextBuilder(capacity);
    }

    /**
     * The given builder is stored as is, so later changes to it show in the stream.
     */
    public ReadOnlyBufferStream(TextBuilder buffer) {
        this.buffer = buffer;
    }

    private final TextBuilder buffer;
    /**
     * Index of the next character to read; setPosition keeps it between 0 and the length.
     */
    private int position;

    @Override
    public String toString() {
        return this.buffer.toString();
    }

    @Override
    public boolean canRead() {
        if (this.getPosition() >= this.getLength()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public long getLength() {
        return this.buffer.length();
    }

    @Override
    public long getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(long value) {
        // The length itself is allowed, which puts the position at the end, where read returns 0.
        if (value < 0 || value > this.buffer.length()) {
            throw new ArgumentOutOfRangeException(ByteStrings.decode(new byte[] {}));
        }
        this.position = (int) value;
    }

    @Override
    public int read(byte buffer[], int offset, int count) {
        if (buffer == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException(ByteStrings.decode(new byte[] {}));
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException(ByteStrings.decode(new byte[] {}));
        }

        // The target array must have room for count bytes after offset.
        if ((buffer.length - offset) < count) {
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));
        }

        if (this.position >= this.getLength()) {
            return 0;
        }

        // Copies up to count characters and stops early at the end. For text "abc" at position 1
        // with count 5, it copies 'b' and 'c' and returns 2.
        int i = 0;
        for (; i < count; i++) {
            if (this.position >= this.getLength()) {
                return i;
            }
            // Each char is narrowed to its low 8 bits.
            buffer[offset + i] = (byte) this.buffer.charAt(this.position);
            this.setPosition(this.getPosition() + 1);
        }
        return i;
    }

    @Override
    public long seek(long offset, int origin) {
        // Origin 0 counts from the start and goes through setPosition's range check, 1 adds to the
        // current position, and 2 counts from the end; any other origin leaves the position
        // unchanged.
        switch (origin) {
        case 0:
            this.setPosition(offset);
            break;
        case 1:
            this.position += (int) offset;
            break;
        case 2:
            this.position = this.buffer.length() + (int) offset;
            break;
        }
        return this.getPosition();
    }

    @Override
    public void setLength(long value) {
        // Only shortening is possible, since a value above the current length is rejected.
        if (value < 0 || value > this.buffer.length()) {
            throw new ArgumentOutOfRangeException(ByteStrings.decode(new byte[] {}));
        }
        this.buffer.setLength((int) value);
    }

    @Override
    public void flush() {
    }

    @Override
    public void write(byte buffer[], int offset, int count) {
        throw new InvalidOperationException();
    }
}
