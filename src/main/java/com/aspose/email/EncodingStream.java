/*
 * Wraps another stream and runs a UuCodecBase transform over its bytes in one direction, fixed at
 * construction. Direction 0 decodes while reading from the inner stream. The constructor treats
 * any other value as writing, though canWrite only accepts 1. A 4096-byte buffer holds raw input
 * waiting for the transform in read mode, or transform output waiting to be written to inner in
 * write mode. Seeking works by rewinding the inner stream and reading forward, and an unknown
 * length is found by reading a duplicate to its end. Closing sets the inner reference to null,
 * which isOpen, and through it the other members, treat as closed.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

class EncodingStream extends Stream implements DuplicableStream, Cloneable {
    /**
     * 0 selects read-and-decode mode; the constructor checks any other value as write mode.
     */
    private final byte direction;
    private byte[] buffer;
    private UuCodecBase transform;
    private Stream inner;
    private boolean ownsInner = false;
    /**
     * In read mode, bufferPos and bufferLength mark the slice of buffer that was read from inner
     * but not yet consumed by the transform; a length of 0 means the next read pass must refill
     * it.
     */
    private int bufferPos;
    private int bufferLength;
    /**
     * Set once the inner stream is exhausted and the transform, given the final flag, reports an
     * active state; after that read returns 0 without touching inner.
     */
    private boolean endOfInput;
    /**
     * Counts decoded bytes handed out in read mode and source bytes consumed in write mode;
     * getLength returns it directly for writers.
     */
    private long position;
    /**
     * Long.MAX_VALUE means the decoded length is not known yet; seek and getLength replace it once
     * the end has been reached.
     */
    private long knownLength;

    public EncodingStream(Stream inner, UuCodecBase transform, byte direction) {
        if (inner == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        if (transform == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        // The inner stream must support the chosen direction, otherwise construction fails with
        // NotSupportedException.
        if (direction == 0) {
            if (!inner.canRead()) {
                throw new NotSupportedException();
            }
        } else {
            if (!inner.canWrite()) {
                throw new NotSupportedException();
            }
        }

        this.inner = inner;
        this.transform = transform;
        this.direction = direction;
        this.ownsInner = true;
        this.knownLength = Long.MAX_VALUE;
        this.buffer = new byte[4096];
    }

    private void checkNotDisposed() {
        if (!isOpen()) {
            throw new ObjectDisposedException(ByteStrings.decode(new byte[]{}));
        }
    }

    /**
     * <p>Creates an independent copy of the stream.</p>
     * If the inner stream cannot be duplicated but is seekable, it is wrapped
     * into a duplicable view first.
     */
    @Override
    public final Stream duplicate() {
        checkNotDisposed();
        if (1 == this.direction)
            throw new NotSupportedException();
        DuplicableStream duplicableInner = TypeCast.tryCast(this.inner, DuplicableStream.class);
        // The wrapping happens on this stream itself, so after this call its own reads also go
        // through the BufferedStreamView, which receives the previous ownsInner flag.
        if (duplicableInner == null && inner.canSeek()) {
            inner = new BufferedStreamView(this.inner, this.ownsInner);
            ownsInner = true;
            duplicableInner = TypeCast.tryCast(this.inner, DuplicableStream.class);
        }

        if (duplicableInner != null) {
            // memberwiseClone copies fields shallowly, so buffer, inner and transform are replaced
            // below to give the copy its own. Position, bufferPos, bufferLength and knownLength
            // carry over, so the copy continues from the same decoded point.
            EncodingStream res = (EncodingStream) memberwiseClone();
            res.buffer = TypeCast.tryCast(Array.boxing(buffer).deepClone(), byte[].class);
            res.inner = duplicableInner.duplicate();
            res.transform = this.transform.copy();
            return res;
        } else {
            throw new NotSupportedException();
        }
    }

    @Override
    public final void close() {
        // Calling close on a stream that is already closed does nothing.
        if (this.isOpen()) {
            if (this.canWrite()) {
                // Draining with the final flag lets the transform emit any bytes it still holds
                // before the inner reference is dropped.
                this.drain(true);
            }

            // The inner stream is not disposed here; nulling the reference is what marks this
            // stream closed.
            this.inner = null;
            this.transform.dispose();
            this.transform = null;

            super.close();
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        // Unlike close, dispose(true) disposes the inner stream as well as the transform.
        if (disposing) {
            if (this.inner != null) {
                this.inner.dispose();
            }

            if (this.transform != null) {
                this.transform.dispose();
            }
        }

        this.inner = null;
        this.transform = null;

        super.dispose(disposing);
    }

    @Override
    public final void flush() {
        this.checkNotDisposed();
        if (this.canWrite()) {
            this.drain(true);
            this.inner.flush();
        } else {
            throw new NotSupportedException();
        }

    }

    /**
     * Pushes out whatever the transform still holds by calling it with no input, writing each
     * chunk of up to 4096 bytes to inner. It stops after a call that produces no output or leaves
     * the state active.
     */
    private void drain(boolean atEof) {
        SegmentState state = new SegmentState();

        while (true) {
            this.transform.transform((byte[]) null, 0, 0, this.buffer, 0, this.buffer.length, atEof, state);
            this.inner.write(this.buffer, 0, state.getEnd());
            if (0 >= state.getEnd() || state.isActive()) {
                break;
            }
        }

    }

    @Override
    public final int read(byte[] buffer, int offset, int count) {
        this.checkNotDisposed();
        if (!canRead()) {
            throw new NotSupportedException();
        }
        if (buffer == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        }
        // The sum is checked before the sign checks, so a negative count that keeps the sum in
        // range reaches the ArgumentOutOfRangeException below.
        if (offset + count > buffer.length) {
            throw new ArgumentOutOfRangeException();
        }
        if (0 > offset || 0 > count) {
            throw new ArgumentOutOfRangeException(offset < 0 ? ByteStrings.decode(new byte[]{})
                            : ByteStrings.decode(new byte[]{}));
        }
        int totalRead = 0;

        // Each pass refills the raw buffer when it is empty, then lets the transform decode as
        // much as fits in the caller's remaining space. In the state, getStart() is the number of
        // raw bytes consumed and getEnd() the number of decoded bytes produced.
        while (!this.endOfInput && count != 0) {
            SegmentState state = new SegmentState();
            if (this.bufferLength == 0) {
                this.bufferPos = 0;
                // A return of 0 from inner means its end was reached, and that is passed to the
                // transform below as the final flag.
                this.bufferLength = this.inner.read(this.buffer, 0, 4096);
            }

            this.transform.transform(this.buffer,
                    this.bufferPos,
                    this.bufferLength,
                    buffer,
                    offset,
                    count,
                    this.bufferLength == 0,
                    state);
            // End of input is recorded only when no raw bytes remain and the transform signals an
            // active state.
            if (this.bufferLength == 0 && state.isActive()) {
                this.endOfInput = true;
            }

            // For example, a request for 10 bytes that the transform fills with 4 and then 6
            // returns 10, with offset and position both advanced by 10.
            count -= state.getEnd();
            offset += state.getEnd();
            totalRead += state.getEnd();
            this.position += state.getEnd();
            this.bufferPos += state.getStart();
            this.bufferLength -= state.getStart();
        }

        return totalRead;
    }

    @Override
    public final long seek(long offset, int whence) {
        this.checkNotDisposed();
        if (!canSeek()) {
            throw new NotSupportedException();
        }

        // whence 1 is relative to the current position and 2 to the end; 0 leaves offset as an
        // absolute position.
        if (whence == 1) {
            offset += this.position;
        } else if (whence == 2) {
            // Seeking to the very end of a stream of unknown length targets Long.MAX_VALUE, so the
            // read-forward loop below finds the end itself instead of scanning a duplicate through
            // getLength.
            if (this.knownLength == Long.MAX_VALUE && offset == 0) {
                offset = Long.MAX_VALUE;
            } else {
                offset += this.getLength();
            }
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException(ByteStrings.decode(new byte[]{}));
        }

        // Decoding cannot run backwards, so a target before the current position restarts from
        // byte 0 by resetting the buffer, the end flag and the transform and rewinding inner. For
        // example, at position 100, seek(40, 0) rewinds and then decodes and discards 40 bytes.
        if (offset < this.position) {
            this.bufferPos = 0;
            this.bufferLength = 0;
            this.endOfInput = false;
            this.transform.reset();
            this.inner.seek(0L, 0);
            this.position = 0L;
        }

        // Moving forward decodes and discards bytes in chunks of at most 4096.
        if (offset > this.position) {
            long toRead = offset - this.position;
            byte[] buffer = new byte[4096];

            while (toRead > 0L) {
                int read = this.read(buffer, 0, (int) IntMath.min(toRead, 4096L));
                // Reaching the end early records the length if it was unknown and clamps the
                // returned offset to where decoding stopped.
                if (read == 0) {
                    if (this.knownLength == Long.MAX_VALUE) {
                        this.knownLength = this.position;
                    }

                    offset = this.position;
                    break;
                }

                toRead -= read;
            }
        }

        return offset;
    }

    @Override
    public final void setLength(long length) {
        this.checkNotDisposed();
        throw new NotSupportedException();
    }

    @Override
    public final void write(byte[] buffer, int offset, int count) {
        this.checkNotDisposed();
        if (!canWrite()) {
            throw new NotSupportedException();
        }
        if (buffer == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        }
        if (count + offset > buffer.length) {
            throw new ArgumentException();
        }
        if (0 > offset || 0 > count) {
            throw new ArgumentOutOfRangeException(offset < 0 ? ByteStrings.decode(new byte[]{})
                            : ByteStrings.decode(new byte[]{}));
        }

        // The transform never gets the final flag here, so bytes it holds back stay pending until
        // flush or close calls drain(true).
        while (count != 0) {
            SegmentState state = new SegmentState();
            // Here getStart() is the number of caller bytes consumed and getEnd() the number of
            // encoded bytes ready in the internal buffer; those are written to inner on every
            // pass.
            this.transform.transform(buffer, offset, count, this.buffer, 0, this.buffer.length, false, state);
            count -= state.getStart();
            offset += state.getStart();
            this.position += state.getStart();
            this.inner.write(this.buffer, 0, state.getEnd());
        }

    }

    @Override
    public final boolean canRead() {
        return this.direction == 0 && this.isOpen();
    }

    @Override
    public final boolean canSeek() {
        return this.direction == 0 && this.isOpen() && this.inner.canSeek();
    }

    @Override
    public final boolean canWrite() {
        return 1 == this.direction && this.isOpen();
    }

    private boolean isOpen() {
        return null != this.inner;
    }

    @Override
    public final long getLength() {
        this.checkNotDisposed();
        if (this.direction != 0) {
            return this.position;
        } else {
            // The length is found by decoding a duplicate to its end, which leaves this stream's
            // position untouched. Because the copy starts at the same point, the total is the
            // current position plus what remains: at position 300 with 700 bytes left, the cached
            // length becomes 1000. If the inner stream can be neither duplicated nor seeked,
            // duplicate throws NotSupportedException here.
            if (Long.MAX_VALUE == this.knownLength) {
                Stream inp = this.duplicate();
                long length = this.position;

                byte[] buf = new byte[4096];

                long read;
                do {
                    read = inp.read(buf, 0, buf.length);
                    length += read;
                } while (read > 0L);

                this.knownLength = length;
            }

            return this.knownLength;
        }
    }

    @Override
    public final long getPosition() {
        this.checkNotDisposed();
        return this.position;
    }

    @Override
    public final void setPosition(long position) {
        this.checkNotDisposed();
        this.seek(position, 0);
    }

    /**
     * Uses Object.clone, which the Cloneable marker permits; a CloneNotSupportedException would be
     * rethrown wrapped in an IllegalStateException.
     */
    protected Object memberwiseClone() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
