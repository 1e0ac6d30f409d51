package com.aspose.email;

import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.system.WebProxy;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.security.RandomNumberGenerator;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.Event;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.WebException;

/// <summary>
/// Base class that stores credentials and settings and manages service requests.
/// </summary>

public abstract class AutodiscoverServiceBase {
    /// <summary>
    /// Delegate invoked to serialize custom SOAP headers.
    /// </summary>
    abstract static class SerializeCustomSoapHeadersDelegate extends MulticastDelegate {
        public abstract void handle(XmlWriter args);
    }

    private static final Object syncLock = new Object();
    private int requestedServerVersion = 5;
    private String logFileName;
    private boolean useDateInLogFileName;
    private final Object logLock = new Object();
    private Logger logger;
    private ICredentials credentials;
    private boolean useDefaultCredentials;
    private int timeout = 15000;
    private boolean sendClientLatencies = true;
    private boolean preAuthenticate;
    private String userAgent = ByteStrings.decode(new byte[] {});
    private boolean acceptGzipEncoding = true;
    private boolean keepAlive = true;
    private String connectionGroupName;
    private String clientRequestId;
    private boolean returnClientRequestId;
    private CookieContainer cookieContainer = new CookieContainer();
    private final EntryGroup serviceContext;
    private ServerVersionInfo serverInfo;
    private WebProxy webProxy;
    private final IGenericDictionary<String, String> httpHeaders = new Dictionary<String, String>();
    private final IGenericDictionary<String, String> httpResponseHeaders = new Dictionary<String, String>();
    private static byte[] randomKey;
    SerializeCustomSoapHeadersDelegate serializeCustomSoapHeadersHandler;

    /// <summary>
    /// Allows subscribers of the event to add custom headers to outgoing SOAP messages.
    /// </summary>
    final void fireSerializeCustomSoapHeaders(XmlWriter args) {
        ServiceUtilities.assertCondition(args != null, ByteStrings.decode(new byte[] {}),
                ByteStrings.decode(new byte[] {}));

        if (serializeCustomSoapHeadersHandler != null) {
            serializeCustomSoapHeadersHandler.handle(args);
        }
    }

    /// <summary>
    /// Creates the HttpWebRequest object
    /// </summary>
    /// <param name="url">The URL</param>
    /// <param name="acceptGzipEncoding">If GZIP encoding should be accepted</param>
    /// <param name="allowAutoRedirect">If auto-redirection is allowed</param>
    final HttpWebRequest createRequest(InternalUri url, boolean acceptGzipEncoding, boolean allowAutoRedirect) {
        if (!com.aspose.email.internal.b.StringHelper.areEqual(url.getScheme(), InternalUri.SCHEME_HTTP)
                && !com.aspose.email.internal.b.StringHelper.areEqual(url.getScheme(), InternalUri.SCHEME_HTTPS)) {
            throw new ServiceLocalException(com.aspose.email.internal.b.StringHelper.format(
                    "Protocol {0} isn't supported for service requests.",
                    new Object[] { url.getScheme() }));
        }

        HttpWebRequest httpWebRequest = WebRequestFactory.create(url);
        httpWebRequest.setPreAuthenticate(getPreAuthenticate());
        httpWebRequest.setTimeout(getTimeout());
        httpWebRequest.setMethodPost();
        httpWebRequest.setContentType(ByteStrings.decode(new byte[] {}));
        httpWebRequest.setUserAgent(getUserAgent());
        httpWebRequest.setAllowAutoRedirect(allowAutoRedirect);
        httpWebRequest.setCookieContainer(getCookieContainer());
        httpWebRequest.setKeepAlive(keepAlive);
        httpWebRequest.setConnectionGroupName(connectionGroupName);

        if (acceptGzipEncoding) {
            httpWebRequest.addHeader(ByteStrings.decode(new byte[] {}),
                    ByteStrings.decode(new byte[] {}));
        }

        if (!com.aspose.email.internal.b.StringHelper.isNullOrEmpty(clientRequestId)) {
            httpWebRequest.addHeader(ByteStrings.decode(new byte[] {}), clientRequestId);

            if (returnClientRequestId) {
                httpWebRequest.addHeader(ByteStrings.decode(new byte[] {}),
                        ByteStrings.decode(new byte[] {}));
            }
        }

        if (webProxy != null) {
            httpWebRequest.setProxy(webProxy);
        }

        if (getHttpHeaders().size() > 0) {
            for (KeyValuePair<String, String> header : getHttpHeaders()) {
                httpWebRequest.addHeader(header.getKey(), header.getValue());
            }
        }

        httpWebRequest.setUseDefaultCredentials(getUseDefaultCredentials());

        if (!httpWebRequest.getUseDefaultCredentials()) {
            if (getCredentials() == null) {
                throw new ServiceLocalException("Credentials are required to make a service request.");
            }
            httpWebRequest.setCredentials(getCredentials());
        }

        httpResponseHeaders.clear();

        return httpWebRequest;
    }

    /// <summary>
    /// Copies the response headers to the object's HttpResponseHeaders property
    /// </summary>
    final void copyResponseHeaders(IGenericDictionary<String, String> responseHeaders) {
        httpResponseHeaders.clear();

        for (String header : responseHeaders.getKeys()) {
            String[] refParam = new String[] { null };
            boolean containsHeader = httpResponseHeaders.tryGetValue(header, refParam);
            String alreadyAddedHeader = refParam[0];
            if (containsHeader) {
                httpResponseHeaders.set_Item(header, com.aspose.email.internal.b.StringHelper
                        .concat(new String[] { alreadyAddedHeader, ",", responseHeaders.get_Item(header) }));
            } else {
                httpResponseHeaders.addItem(header, responseHeaders.get_Item(header));
            }
        }
    }

    /// <summary>
    /// Checks an HTTP response for validity
    /// </summary>
    final void checkResponse(HttpWebResponse httpWebResponse, WebException innerException) {
        ServiceAssert.check(httpWebResponse.getStatusCode() != 500, ByteStrings.decode(new byte[] {}),
                ByteStrings.decode(new byte[] {}));

        logRequest(httpWebResponse.getRequest());
        writeLog(ServiceUtilities.formatHttpResponse(httpWebResponse));

        if (httpWebResponse.getStatusCode() == 456) {
            String redirectUrl = httpWebResponse.getLocation();
            InternalUri redirectUri = null;

            if (InternalUri.isWellFormedUriString(redirectUrl, 1)) {
                redirectUri = new InternalUri(redirectUrl);
            }

            writeLog(com.aspose.email.internal.b.StringHelper.format(
                    ByteStrings.decode(new byte[] {}),
                    new Object[] { redirectUri }));

            // This status code means that the account is locked; the redirect points to a page for unlocking it.
            throw new ServiceLocalException(
                    com.aspose.email.internal.b.StringHelper
                            .format("This account is locked. Visit {0} to unlock it.", new Object[] { redirectUri }),
                    innerException);
        }
    }

    /// <summary>
    /// Gets the random key.
    /// </summary>
    static byte[] getRandomKey() {
        synchronized (syncLock) {
            if (randomKey == null) {
                RandomNumberGenerator random = RandomNumberGenerator.create();
                randomKey = new byte[32];
                random.getBytes(randomKey);
            }
            return randomKey;
        }
    }

    /// <summary>
    /// Writes the string message to the log.
    /// </summary>
    final void writeLog(String message) {
        if (getLogger() == null) {
            return;
        }
        getLogger().writeLine(message);
    }

    /// <summary>
    /// Writes log messages for HTTP request.
    /// </summary>
    final void logRequest(HttpWebRequest request) {
        if (getLogger() == null) {
            return;
        }
        if (getLogger().isEnabled(LogLevel.Trace)) {
            writeLog(ServiceUtilities.formatHttpRequest(request));
        }
    }

    protected AutodiscoverServiceBase() {
        serviceContext = TimeZoneRegistry.getLocalTimeZone();
    }

    protected AutodiscoverServiceBase(Integer requestedServerVersion) {
        serviceContext = TimeZoneRegistry.getLocalTimeZone();
        if (requestedServerVersion != null) {
            this.requestedServerVersion = requestedServerVersion;
        }
        resetLogger();
    }

    /// <summary>
    /// Resets the file handler of the logger
    /// </summary>
    final void resetLogger() {
        String logDetail = ByteStrings.decode(new byte[] {});

        synchronized (logLock) {
            if (logger != null) {
                logger.dispose();
                logger = null;
            }
        }

        String loggerName = com.aspose.email.internal.b.StringHelper.concat(new String[] {});

        if (LoggerManager.containsLogger(loggerName)) {
            LoggerManager.removeLogger(loggerName);
        }

        if (!com.aspose.email.internal.b.StringHelper.isNullOrEmpty(logFileName)) {
            LogEntryFormatter formatter = new LogEntryFormatter(
                    com.aspose.email.internal.b.StringHelper.format(
                            ByteStrings.decode(new byte[] {}),
                            new Object[] { ConstantStrings.fullPath, "21.2", logDetail }));
            setLogger(LoggerManager.createLogger(loggerName,
                    new FileAppender(getLogFileName(), getUseDateInLogFileName(), formatter)));
        } else {
            setLogger(LoggerManager.createLogger(loggerName, new NullAppender()));
        }
    }

    /// <summary>
    /// Get or set LogFileName.
    /// </summary>
    public final String getLogFileName() {
        return logFileName;
    }

    public final void setLogFileName(String value) {
        if (com.aspose.email.internal.b.StringHelper.areEqual(logFileName, value)) {
            return;
        }
        logFileName = value;
        resetLogger();
    }

    /// <summary>
    /// Gets or sets the flag indicating whether to use date in name of log file or not.
    /// </summary>
    public final boolean getUseDateInLogFileName() {
        return useDateInLogFileName;
    }

    public final void setUseDateInLogFileName(boolean value) {
        if (useDateInLogFileName == value) {
            return;
        }
        useDateInLogFileName = value;
        resetLogger();
    }

    /// <summary>
    /// Gets the logger.
    /// </summary>
    final Logger getLogger() {
        synchronized (logLock) {
            return logger;
        }
    }

    /// <summary>
    /// Sets the logger.
    /// </summary>
    private void setLogger(Logger value) {
        synchronized (logLock) {
            if (logger != null) {
                logger.dispose();
            }
            logger = value;
        }
    }

    /// <summary>
    /// Gets or sets a value that represents the cookies that should accompany the request.
    /// </summary>
    public final CookieContainer getCookieContainer() {
        return cookieContainer;
    }

    public final void setCookieContainer(CookieContainer value) {
        cookieContainer = value;
    }

    /// <summary>
    /// Gets the context captured when the service was created.
    /// </summary>
    final EntryGroup getServiceContext() {
        return serviceContext;
    }

    /// <summary>
    /// Gets or sets a value that determines if client latencies should be sent to Autodiscover.
    /// </summary>
    public final boolean getSendClientLatencies() {
        return sendClientLatencies;
    }

    public final void setSendClientLatencies(boolean value) {
        sendClientLatencies = value;
    }

    /// <summary>
    /// Gets or sets the credentials (username and password) to use to authenticate with Autodiscover server.
    /// </summary>
    public final ICredentials getCredentials() {
        return credentials;
    }

    public final void setCredentials(ICredentials value) {
        credentials = value;
        useDefaultCredentials = false;
        cookieContainer = new CookieContainer();
    }

    /// <summary>
    /// Gets or sets a value that determines whether the default credentials are used to authenticate with Autodiscover.
    /// </summary>
    public final boolean getUseDefaultCredentials() {
        return useDefaultCredentials;
    }

    public final void setUseDefaultCredentials(boolean value) {
        useDefaultCredentials = value;

        if (value) {
            credentials = null;
            cookieContainer = new CookieContainer();
        }
    }

    /// <summary>
    /// Gets or sets the timeout value in milliseconds for calls to Autodiscover.
    /// </summary>
    public final int getTimeout() {
        return timeout;
    }

    public final void setTimeout(int value) {
        if (value < 1) {
            throw new AsposeArgumentException("Timeout must be greater than zero.");
        }

        timeout = value;
    }

    /// <summary>
    /// Gets or sets a value that indicates whether to use preauthentication.
    /// </summary>
    public final boolean getPreAuthenticate() {
        return preAuthenticate;
    }

    public final void setPreAuthenticate(boolean value) {
        preAuthenticate = value;
    }

    /// <summary>
    /// Gets or sets a value that determines whether the service will accept gzip encoding.
    /// </summary>
    public final boolean getAcceptGzipEncoding() {
        return acceptGzipEncoding;
    }

    public final void setAcceptGzipEncoding(boolean value) {
        acceptGzipEncoding = value;
    }

    /// <summary>
    /// Gets the value of the requested server version.
    /// </summary>
    public final int getRequestedServerVersion() {
        return requestedServerVersion;
    }

    /// <summary>
    /// Gets or sets the user agent string to be used for web requests.
    /// </summary>
    public final String getUserAgent() {
        return userAgent;
    }

    public final void setUserAgent(String value) {
        userAgent = value;
    }

    /// <summary>
    /// Gets information regarding the version of the Autodiscover server.
    /// </summary>
    public final ServerVersionInfo getServerInfo() {
        return this.serverInfo;
    }

    final void setServerInfo(ServerVersionInfo value) {
        this.serverInfo = value;
    }

    /// <summary>
    /// Gets or sets information for the proxy server to use when accessing the instance of Autodiscover.
    /// </summary>
    public final WebProxy getWebProxy() {
        return webProxy;
    }

    public final void setWebProxy(WebProxy value) {
        webProxy = value;
    }

    /// <summary>
    /// Gets or sets the KeepAlive property for any HTTP requests made. The default is true.
    /// </summary>
    public final boolean getKeepAlive() {
        return keepAlive;
    }

    public final void setKeepAlive(boolean value) {
        keepAlive = value;
    }

    /// <summary>
    /// Gets or sets the name of the connection group for any HTTP requests made. The default is null.
    /// </summary>
    public final String getConnectionGroupName() {
        return connectionGroupName;
    }

    public final void setConnectionGroupName(String value) {
        connectionGroupName = value;
    }

    /// <summary>
    /// Gets or sets the unique identifier to include with requests.
    /// </summary>
    public final String getClientRequestId() {
        return clientRequestId;
    }

    public final void setClientRequestId(String value) {
        clientRequestId = value;
    }

    /// <summary>
    /// Gets or sets a value indicating whether to have the client request ID returned in the response.
    /// </summary>
    public final boolean getReturnClientRequestId() {
        return returnClientRequestId;
    }

    public final void setReturnClientRequestId(boolean value) {
        returnClientRequestId = value;
    }

    /// <summary>
    /// Gets the custom HTTP headers attached to this service. Can be used to include custom headers in requests.
    /// </summary>
    public final IGenericDictionary<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    /// <summary>
    /// Gets the custom HTTP headers attached to this service's response.
    /// </summary>
    public final IGenericDictionary<String, String> getHttpResponseHeaders() {
        return httpResponseHeaders;
    }

    /// <summary>
    /// Occurs when a custom SOAP headers need to be serialized
    /// </summary>
    public final Event<SerializeCustomSoapHeadersDelegate> OnSerializeCustomSoapHeaders = new Event<SerializeCustomSoapHeadersDelegate>() {
        {
            serializeCustomSoapHeadersHandler = new SerializeCustomSoapHeadersInvoker(this);
        }
    };

}
