/*
 * Wraps a backing stream in an SslStream that performs its client handshake lazily: each
 * synchronous and asynchronous read or write override first calls ensureLoaded, which
 * authenticates using the stored filePath and the options' settings and flags. The socket factory
 * handed to the base class comes from options when it has one, otherwise from the hostConnector.
 * Closing also closes an inner SocketStream before the base close runs.
 */
package com.aspose.email;

import com.aspose.email.internal.net.SocketStream;
import com.aspose.email.internal.security.SslStream;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

class CertificateValidator extends SslStream
{
    private final String filePath;

    /**
     * Per-instance monitor guarding the handshake, so concurrent first calls on one stream are
     * serialized.
     */
    private final Object lock;

    private ImapCommandTarget options;

    public CertificateValidator(String filePath, Stream backStream, HostConnector hostConnector, ImapCommandTarget options)
    {
        super(backStream, false, options.getSocketFactory() == null ?
                                hostConnector.createSocketFactory(null, options): options.getSocketFactory());
        this.options = options;
        this.filePath = filePath;
        this.lock = new Object();
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        ensureLoaded();
        return super.read(buffer, offset, count);
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        ensureLoaded();
        super.write(buffer, offset, count);
    }

    @Override
    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback asyncCallback, Object asyncState)
    {
        ensureLoaded();
        return super.beginRead(buffer, offset, count, asyncCallback, asyncState);
    }

    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback asyncCallback, Object asyncState)
    {
        ensureLoaded();
        return super.beginWrite(buffer, offset, count, asyncCallback, asyncState);
    }

    /**
     * Authenticates once, before the first read or write.
     */
    private void ensureLoaded()
    {
        if (isAuthenticated())
        {
            return;
        }

        synchronized (lock)
        {
            // Rechecked under the lock: a thread that waited while another finished the handshake
            // returns here instead of authenticating a second time.
            if (isAuthenticated())
            {
                return;
            }

            int methodFlags = this.options.getFlags();
            authenticateAsClient(filePath, this.options.getSettings(), methodFlags, false);
        }
    }

    @Override
    public void close()
    {
        Stream stream = getInnerStream();
        // Only an inner SocketStream is closed directly by this method; other inner stream types
        // are not.
        if (stream != null && stream instanceof SocketStream)
        {
            stream.close();
        }
        super.close();
    }
}
