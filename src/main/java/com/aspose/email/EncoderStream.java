/*
 * Drives StreamCoder objects one step at a time and exchanges bytes with them through shared
 * fields. write stores the caller's bytes as pending input, exposed by fillFromPending and
 * released by consumeWrite. read exposes the caller's array, which is filled through
 * exposeReadBuffer and consumeRead after a ByteSource set by setSource has been drained. Each loop
 * counts steps without progress, resets the count whenever signal, consumeRead or consumeWrite
 * reports movement, and throws StalledException after spinLimit idle steps.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.n.CloseableResource;
import com.aspose.email.internal.n.FlushableResource;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
	 Stream that pumps bytes through coders created by a CoderFactory.

*/
class EncoderStream extends Stream implements StreamPump
{

    private ByteSource source;
    private byte[] buffer;
    private int pendingCount;
    private int pendingOffset;
    private StreamCoder writer;
    private boolean eof;
    private boolean busy;
    private boolean progressed;
    private final int spinLimit;
    private StreamCoder reader;
    private Object underlying;

    private byte[] readBuffer;
    private int readRemaining;
    private int readOffset;

    /**
     * The factory's coder becomes the reader. The idle-step limit grows with the factory's buffer
     * sizes; for example, 4096 and 4096 give 108192.
     */
    EncoderStream(Stream underlying, CoderFactory factory)
    {
        this.reader = factory.create(underlying, this);

        this.underlying = underlying;
        this.spinLimit = 100000 + factory.getInputBufferSize() + factory.getOutputBufferSize();
    }

    @Override
	public void close()
    {
        if (this.underlying != null)
        {
            // Pending writer output is flushed first, unless a step loop is already running.
            if (this.writer != null && !this.busy)
            {
                flush();
            }

            Stream s;

            if ((s = TypeCast.asType(this.underlying, Stream.class)) != null)
            {
                s.close();
            }
            else if (!(this.underlying instanceof CloseableResource))
            {
                ((FlushableResource) this.underlying).close();
            }
            else
            {
                ((CloseableResource) this.underlying).close();
            }
           
        }

        this.underlying = null;
        this.writer = null;
        this.reader = null;
        this.buffer = null;
        this.readBuffer = null;
        this.source = null;

        super.close();
    }

    /**
		 Runs the writer until it reports completion, then flushes the underlying object.
	*/
    @Override
    public void flush()
    {
        // eof is set first, so fillFromPending reports end of input once the pending bytes are
        // gone, and read loops stop.
        this.eof = true;
        if (!this.busy)
        {
            long n = 0;

            this.busy = true;
            // tryFlush is retried until it returns true. Retries without signalled progress count
            // toward spinLimit.
            while (!this.writer.tryFlush())
            {
                if (this.progressed)
                {
                    n = 0;
                    this.progressed = false;
                    continue;
                }
                n++;
                if (this.spinLimit == n)
                {
                    throw new StalledException(ResourceStringDecoder.decode(new byte[]{}));
                }
            }

            this.busy = false;
        }

        Stream s;

        if ((s = TypeCast.asType(this.underlying, Stream.class)) != null)
        {
            s.flush();
        }
        else if (this.underlying instanceof FlushableResource)
        {
            ((FlushableResource) this.underlying).flush();
        }
    }

    /**
     * Exposes the caller's write bytes. It returns true while bytes remain or once eof is set, and
     * sets eof[0] only when eof is set and nothing is pending.
     */
    final boolean fillFromPending(byte[][] array, int[] offset, int[] byteBufferLength, boolean[] eof)
    {
        array[0] = this.buffer;
        offset[0] = this.pendingOffset;
        byteBufferLength[0] = this.pendingCount;
        eof[0] = this.eof && 0 == this.pendingCount;

        if (this.pendingCount == 0)
        {
            return this.eof;
        }

        return true;
    }

    /**
     * These fields are set only during read; at other times the buffer is null and the count is 0.
     */
    final void exposeReadBuffer(byte[][] buffer, int[] offset, int[] byteBufferLength)
    {
        buffer[0] = this.readBuffer;
        offset[0] = this.readOffset;
        byteBufferLength[0] = this.readRemaining;
    }


    @Override
    public final void signal()
    {
        this.progressed = true;
    }


    /**
     * Returns the number of bytes filled, which is less than requested when eof comes first.
     */
    @Override
    public int read(byte[] b, int off, int i)
    {
        int requested = i;

        // take bytes the source already holds
        if (this.source != null)
        {
            byte[] chunk = null;
            int chunkOffset = 0;
            int chunkLength = 0;

            while (true)
            {
                byte[][] chunkRef = {chunk};
                int[] offsetRef = {chunkOffset};
                int[] lengthRef = {chunkLength};
                // readPending is called only while room remains. Its false return, or a filled
                // request, ends the loop.
                boolean exhausted = !(i != 0 && this.source.readPending(chunkRef, offsetRef, lengthRef));
                chunk = chunkRef[0];
                chunkOffset = offsetRef[0];
                chunkLength = lengthRef[0];

                if (exhausted)
                {
                    break;
                }

                int copied = IntMath.min(chunkLength, i);
                ArrayCopier.blockCopy(Array.boxing(chunk), chunkOffset, Array.boxing(b), off, copied);
                off += copied;
                i -= copied;
                this.source.advance(copied);
            }
        }

        // A request met entirely from the source skips the coder loop.
        if (i == 0)
        {
            return requested - i;
        }

        long n = 0;

        this.readBuffer = b;
        this.readOffset = off;
        this.readRemaining = i;
        // busy makes flush and close skip the writer loop while this loop runs.
        this.busy = true;

        while (this.readRemaining != 0 && !this.eof)
        {
            this.reader.step();

            if (this.progressed)
            {
                n = 0;
                this.progressed = false;
                continue;
            }

            n++;

            if (this.spinLimit == n)
            {
                throw new StalledException(ResourceStringDecoder.decode(new byte[]{}));
            }
        }

        i = this.readRemaining;
        this.readBuffer = null;
        this.readOffset = 0;
        this.readRemaining = 0;
        this.busy = false;

        return requested - i;
    }

    final void markFinished()
    {
        this.eof = true;
    }

    /**
     * Producers call this after placing n bytes in the exposed buffer. Zero counts as no progress.
     */
    final void consumeRead(int n)
    {
        if (n != 0)
        {
            this.progressed = true;
            this.readRemaining -= n;
            this.readOffset += n;
        }
    }

    /**
     * Releases n of the caller's write bytes. Once all are taken, the array reference is dropped.
     */
    final void consumeWrite(int n)
    {
        if (n != 0)
        {
            this.progressed = true;
            this.pendingCount -= n;
            this.pendingOffset += n;

            if (this.pendingCount == 0)
            {
                this.buffer = null;
                this.pendingOffset = 0;
            }
        }
    }

    @Override
    public long seek(long l, int seekOrigin)
    {
        throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
    }

    @Override
    public void setLength(long l)
    {
        throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
    }

    final void setSource(ByteSource source)
    {
        this.source = source;
    }

    /**
     * Blocks until the writer has consumed every byte, stepping it under the same idle-step limit.
     */
    @Override
    public void write(byte[] b, int off, int i)
    {
        this.buffer = b;
        this.pendingOffset = off;
        this.pendingCount = i;

        long n = 0;

        this.busy = true;
        while (this.pendingCount != 0)
        {
            this.writer.step();

            if (this.progressed)
            {
                n = 0;
                this.progressed = false;
                continue;
            }

            n++;

            if (this.spinLimit == n)
            {
                throw new StalledException(ResourceStringDecoder.decode(new byte[]{}));
            }
        }

        this.busy = false;
        this.buffer = null;
    }

    @Override
    public boolean canRead()
    {
        return this.reader != null;
    }

    @Override
    public boolean canSeek()
    {
        return false;
    }

    @Override
    public boolean canWrite()
    {
        return this.writer != null;
    }

    @Override
    public long getLength()
    {
        throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
    }

    @Override
    public long getPosition()
    {
        throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
    }

    @Override
    public void setPosition(long position)
    {
        throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
    }
}
