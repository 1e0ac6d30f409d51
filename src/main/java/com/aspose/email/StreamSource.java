package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * This class adapts a stream to SeekableSource.
 */
class StreamSource extends SeekableSource {
    private Stream stream;
    private final boolean leaveOpen;

    /**
     * Initializes new instance of StreamSource
     *
     * @param stream
     *            The stream containing data.
     * @param leaveOpen
     *            indicate if stream should be closed on the resource disposal
     */
    public StreamSource(Stream stream, boolean leaveOpen) {
        this.stream = stream;
        this.leaveOpen = leaveOpen;
    }

    @Override
    protected void disposeCore() {
        if (this.leaveOpen) {
            this.stream.close();
        }
        this.stream = null;
        super.disposeCore();
    }

    @Override
    int read(long offset, byte[] buffer, int index, int count) {
        this.stream.setPosition(offset);
        return this.stream.read(buffer, index, count);
    }

    @Override
    long getLength() {
        return this.stream.getLength();
    }
}
