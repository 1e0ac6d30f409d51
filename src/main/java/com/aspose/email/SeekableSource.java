package com.aspose.email;

/**
 * Defines an item that has a length and can read data from a given offset.
 */
abstract class SeekableSource extends DisposableObject {
    /**
     * returns size of data.
     */
    abstract long getLength();

    /**
     * Read data from given offset.
     * 
     * @param offset
     *            offset for start reading
     * @param buffer
     *            array of bytes. When this method returns, the buffer contains the specified byte array with the values
     *            between offset and (offset + count - 1) replaced by the bytes read from the current source.
     * @param index
     *            The zero-based byte offset in buffer at which to begin storing the data read from the current stream.
     * @param count
     *            The maximum number of bytes to be read from the current stream.
     */
    abstract int read(long offset, byte[] buffer, int index, int count);

    // the views that share this source; the last one to let go disposes it
    private int references = 1;

    final synchronized void addReference() {
        references++;
    }

    final void release() {
        boolean last;
        synchronized (this) {
            last = --references == 0;
        }
        if (last) {
            dispose();
        }
    }
}
