/*
 * Wraps an AsyncOperation response and passes status, message, body stream, headers and finish
 * calls straight to it. `close`, `getResponseStream` and `getStatusDescription` are aliases for
 * `dispose`, `getStream` and `getMessage`. Disposing the session disposes the operation, after
 * which the other getters rely on whatever state the operation keeps.
 */
package com.aspose.email;

import com.aspose.email.internal.o.AsyncOperation;
import com.aspose.email.HeaderCollection;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

class ClientSession implements IDisposable
{
    private final AsyncOperation client;

    public ClientSession(AsyncOperation client, Logger logger)
    {
        this.client = client;
    }

    @Override
    public void dispose()
    {
        // The null check lets a session built around a missing operation still be disposed.
        if (client != null)
        {
            client.dispose();
        }
    }    

    public final int getStatusCode()
    {
        return client.getStatusCode();
    }

    public final String getMessage()
    {
        return client.getMessage();
    }

    public final Stream getStream()
    {
        return client.getStream();
    }

    public final HeaderCollection getHeaders()
    {
        return client.getHeaders();
    }

    // the response names the exchange client uses
    final void close()
    {
        dispose();
    }

    final Stream getResponseStream()
    {
        return getStream();
    }

    final String getStatusDescription()
    {
        return getMessage();
    }

    public final void finish()
    {
        client.finish();
    }

}
