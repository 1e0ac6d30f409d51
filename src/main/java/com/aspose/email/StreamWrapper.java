/*
 * Forwards stream operations to a wrapped Stream, so the wrapped stream can be used wherever a
 * StreamCopier is expected. Every member except dispose passes its call and result straight
 * through, and close and the end methods check their input first.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class StreamWrapper extends StreamCopier
{
    private Stream stream;

    /**
     * Leaves the wrapped stream null; only close checks for that, while the other members
     * dereference it directly.
     */
    StreamWrapper()
    {
        super();
    }

    StreamWrapper(Stream stream)
    {
        super();
        this.stream = stream;
    }

    final Stream getStream()
    {
        return stream;
    }

    @Override
    public boolean canRead()
    {
        return stream.canRead();
    }

    @Override
    public boolean canSeek()
    {
        return stream.canSeek();
    }

    @Override
    public boolean canWrite()
    {
        return stream.canWrite();
    }

    @Override
    public long getLength()
    {
        return stream.getLength();
    }

    @Override
    public long getPosition()
    {
        return stream.getPosition();
    }

    @Override
    public void setPosition(long value)
    {
        stream.setPosition(value);
    }

    @Override
    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback,
        Object state)
    {
        return stream.beginRead(buffer, offset, count, callback, state);
    }

    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback,
        Object state)
    {
        return stream.beginWrite(buffer, offset, count, callback, state);
    }

    @Override
    public int endRead(IAsyncResult asyncResult)
    {
        // A null result is rejected with ArgumentNullException before the wrapped stream sees it;
        // endWrite does the same.
        if (asyncResult == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        return stream.endRead(asyncResult);
    }

    @Override
    public void endWrite(IAsyncResult asyncResult)
    {
        if (asyncResult == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        stream.endWrite(asyncResult);
    }

    @Override
    public void close()
    {
        // Closing a wrapper that has no wrapped stream does nothing.
        if (stream != null)
        {
            stream.close();
        }
    }

    @Override
    protected void dispose(boolean disposing)
    {
        // Only defers to the base class; it does not call close itself.
        super.dispose(disposing);
    }

    @Override
    public void flush()
    {
        stream.flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        return stream.read(buffer, offset, count);
    }

    @Override
    public long seek(long offset, int origin)
    {
        return stream.seek(offset, origin);
    }

    @Override
    public void setLength(long value)
    {
        stream.setLength(value);
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        stream.write(buffer, offset, count);
    }
}
