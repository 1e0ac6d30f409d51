/*
 * Builds an outgoing request through RequestFactory from an HTTP-style method name and forwards
 * each setting to it: host, port, TLS, content type and length, credentials, proxy, timeouts,
 * headers and certificates. A response is obtained either synchronously through
 * `getResponse`/`openSession` or through the `beginConnect`/`endConnect` pair. Each of these wraps
 * the result in a new ClientSession, which the caller must dispose. When metering is active, each
 * content length that is set is added to metered consumption.
 */
package com.aspose.email;

import com.aspose.email.internal.aa.RequestSettings;
import com.aspose.email.internal.o.AsyncOperation;
import com.aspose.email.HeaderCollection;
import com.aspose.email.internal.o.HttpRequest;
import com.aspose.email.internal.o.RequestEventHandler;
import com.aspose.email.internal.o.RequestFactory;
import com.aspose.email.internal.o.RequestFilter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.io.Stream;

class MailClientWrapper
{
    private final HttpRequest client;

    /**
     * The method name alone selects the request implementation.
     */
    public MailClientWrapper(String method, Logger logger)
    {
        client = RequestFactory.create(method);
    }

    public final void setImplicit(boolean value)
    {
        client.setImplicit(value);
    }

    public final void setSslEnabled(boolean value)
    {
        client.setSslEnabled(value);
    }

    public final void setBinary(boolean value)
    {
        client.setBinary(value);
    }

    public final void setEventHandler(RequestEventHandler value)
    {
        client.setEventHandler(value);
    }

    public final RequestSettings getSettings()
    {
        return client.getSettings();
    }

    public final void setHost(String value)
    {
        client.setHost(value);
    }

    public final void addRange(String rangeSpecifier, int from, int to)
    {
        client.addRange(rangeSpecifier, from, to);
    }

    public final void setContentType(String value)
    {
        client.setContentType(value);
    }

    public final ClientSession getResponse()
    {
        return openSession();
    }

    public final void setContentLength(long value)
    {
        // The length is also counted against metered consumption, so setting it twice with 100 and
        // then 200 adds 300 in total.
        client.setContentLength(value);

        if (MeteringStatus.isActive())
        {
            Metered.addConsumption(value);
        }
    }

    public final void setCredentials(ICredentials value)
    {
        client.setCredentials(value);
    }

    // the settings of the web request the exchange client makes
    final void setMethod(String value)
    {
        client.setMethod(value);
    }

    final void setUserAgent(String value)
    {
        client.setUserAgent(value);
    }

    final void setTimeout(int value)
    {
        client.setTimeout(value);
    }

    final void setProxy(com.aspose.email.system.WebProxy value)
    {
        client.setProxy(value);
    }

    final void setCookieContainer(com.aspose.email.internal.net.CookieContainer value)
    {
        client.setCookieContainer(value);
    }

    final void setSendChunked(boolean value)
    {
        client.setSendChunked(value);
    }

    final void setAllowAutoRedirect(boolean value)
    {
        client.setAllowAutoRedirect(value);
    }

    final void setPreAuthenticate(boolean value)
    {
        client.setPreAuthenticate(value);
    }

    // the certificates the request presents to the server
    final java.util.List<com.aspose.email.internal.security.ClientCertificate> getClientCertificates()
    {
        return client.getClientCertificates();
    }

    public final void setFilter(RequestFilter value)
    {
        client.setFilter(value);
    }

    public final void setKeepAlive(boolean value)
    {
        client.setKeepAlive(value);
    }

    public final void setPort(int value)
    {
        client.setPort(value);
    }

    public final Stream getStream()
    {
        return client.getStream();
    }

    // the request names the exchange client uses
    final HeaderCollection getHeaders()
    {
        return client.getHeaders();
    }

    /**
     * Alias of `getStream`, under the name the exchange client expects.
     */
    final Stream getRequestStream()
    {
        return getStream();
    }

    public final ClientSession openSession()
    {
        // Each call asks the request for a fresh response and wraps it in a new session without
        // reusing an earlier one.
        AsyncOperation result = client.getResponse();
        return new ClientSession(result, null);
    }

    public final IAsyncResult beginConnect(AsyncCallback callback, Object state)
    {
        return client.beginConnect(callback, state);
    }

    /**
     * Must receive the result returned by `beginConnect` on this same wrapper, because the
     * underlying request completes that operation.
     */
    public final ClientSession endConnect(IAsyncResult asyncResult)
    {
        return new ClientSession(client.endConnect(asyncResult), null);
    }

    public final void setLocalAddress(String value)
    {
        client.setLocalAddress(value);
    }
}
