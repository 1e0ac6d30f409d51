/*
 * Provides a read-only, seekable view over a SeekableSource that many views can share, each with
 * its own position. copy and duplicate make a new view that adds a reference to the same source.
 * close releases this view's reference, so the source stays alive while any view still holds one.
 * Reads go to the source at the view's offset and move only that view's position, so sibling views
 * do not disturb one another.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

final class BufferedStreamView extends StreamCopier implements ICopyableStream, DuplicableStream {
    /**
     * Shared with every view made by copy. It is set to null once this view is closed, after which
     * canRead and canSeek report false.
     */
    private SeekableSource source;
    private long position;

    /**
     * Takes an extra reference before sharing the source, so closing either view does not release
     * it for the other.
     */
    private BufferedStreamView(BufferedStreamView other) {
        other.source.addReference();
        this.source = other.source;
        this.position = other.position;
    }

    public BufferedStreamView(Stream stream, boolean leaveOpen) {
        this.source = new StreamSource(stream, leaveOpen);
        // Starts at the wrapped stream's current position rather than at zero.
        this.position = stream.getPosition();
    }

    @Override
    public final Stream copy(){
        return new BufferedStreamView(this);
    }

    @Override
    public final Stream duplicate() {
        return copy();
    }

    @Override
    public void close() {
        if (source != null) {
            source.release();
            source = null;
        }
        super.close();
    }

    @Override
    public void flush() {
        throw new NotSupportedException();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // Reads at this view's own offset, and position moves by the count actually returned. For
        // example, asking for 100 bytes and getting 40 moves position by 40.
        int read = source.read(position, buffer, offset, count);
        position += read;
        return read;
    }

    @Override
    public long seek(long offset, int origin) {
        // Origin 0 is absolute, 1 is relative to the current position and 2 is relative to the
        // length. For example, seek(-10, 2) on a 100-byte source gives 90.
        switch (origin) {
            case 0:
                break;
            case 1:
                offset += position;
                break;
            case 2:
                offset += getLength();
                break;
            default:
                throw new ArgumentException(ByteStrings.decode(
                        new byte[]{}));
        }

        // Only a negative target is rejected; positions past the end are accepted and stored as
        // given.
        if (0 > offset) {
            throw new ArgumentOutOfRangeException(ByteStrings.decode(
                    new byte[]{}));
        }

        position = offset;

        return position;
    }

    @Override
    public void setLength(long value) {
        throw new NotSupportedException();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new NotSupportedException();
    }

    @Override
    public boolean canRead() {
        return source != null;
    }

    @Override
    public boolean canSeek() {
        return source != null;
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public long getLength() {
        return source.getLength();
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void setPosition(long value) {

        // Applies the same rule as seek: a negative position throws, and any non-negative value is
        // stored.
        if (value < 0) {
            throw new ArgumentOutOfRangeException(ByteStrings.decode(
                    new byte[]{}));
        }

        position = value;
    }
}
