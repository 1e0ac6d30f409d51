package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.ICredentials;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.io.Closeable;

import javax.net.ssl.SSLSocketFactory;

/**
 * The base class for POP, SMTP, and IMAP Client class. This class is abstract class and cannot be used directly.
 */
public abstract class EmailClient implements IDisposable, Closeable {
    /**
     * Enables or disables the version 2 sockets layer.
     */
    public static void setSocketsLayerVersion2(boolean value) {
        SocketsLayerVersion2.enabled = value;
    }

    /**
     * Determines if SSL certificate validation will be performed or not.
     *
     * @deprecated This setting has no effect.
     */
    @Deprecated
    public static void setSocketsLayerVersion2DisableSSLCertificateValidation(boolean value) {
        // intentionally empty
    }

    /**
     * Makes possible to specify a custom SSL socket factory, for implementing the SSL certificate verification or the client SSL certificates.
     */
    public static void setSocketsLayerVersion2SSLSocketFactory(SSLSocketFactory value) {
        SocketsLayerSslSettings.socketFactory = value;
    }

    private String logFileName;
    private boolean useDateInLogFileName = true;
    final Object loggerLock = new Object();
    private boolean enableLogger = true;
    private final Object enableLoggerLock = new Object();
    Logger logger;
    static final Object globalLock = new Object();
    String password;
    String username;
    String accessToken;
    ITokenProvider tokenProvider;
    String type;

    /**
     * Initializes a new instance of the {@link EmailClient} class.
     *
     * @param type The connection type.
     */
    protected EmailClient(String type) {
        this(type, null, -1, null, null, false, 256);
    }

    /**
     * Initializes a new instance of the {@link EmailClient} class.
     *
     * @param type The connection type.
     * @param host Host name or IP address.
     * @param port Port number.
     */
    protected EmailClient(String type, String host, int port) {
        this(type, host, port, null, null, false, 256);
    }

    /**
     * Initializes a new instance of the {@link EmailClient} class.
     *
     * @param type            The connection type.
     * @param host            Host name or IP address.
     * @param port            Port number.
     * @param securityOptions Security options used for connection.
     */
    protected EmailClient(String type, String host, int port, int securityOptions) {
        this(type, host, port, null, null, false, securityOptions);
    }

    /**
     * Initializes a new instance of the {@link EmailClient} class.
     *
     * @param type     The connection type.
     * @param host     Host name or IP address.
     * @param port     Port number.
     * @param username The account's username.
     * @param password The account's password.
     */
    protected EmailClient(String type, String host, int port, String username, String password) {
        this(type, host, port, username, password, false, 256);
    }

    /**
     * Initializes a new instance of the {@link EmailClient} class.
     *
     * @param type            The connection type.
     * @param host            Host name or IP address.
     * @param port            Port number.
     * @param username        The account's username.
     * @param password        The account's password.
     * @param securityOptions Security options used for connection.
     */
    protected EmailClient(String type, String host, int port, String username, String password, int securityOptions) {
        this(type, host, port, username, password, false, securityOptions);
    }

    /**
     * Initializes a new instance of the {@link EmailClient} class.
     *
     * @param type     The connection type.
     * @param host     Host name or IP address.
     * @param port     Port number.
     * @param username The account's username.
     * @param authInfo The account's password or OAuth access token.
     * @param useOAuth Determines whether authInfo is an OAuth access token.
     */
    protected EmailClient(String type, String host, int port, String username, String authInfo, boolean useOAuth) {
        this(type, host, port, username, authInfo, useOAuth, 256);
    }

    /**
     * Initializes a new instance of the {@link EmailClient} class.
     *
     * @param type            The connection type.
     * @param host            Host name or IP address.
     * @param port            Port number.
     * @param username        The account's username.
     * @param authInfo        The account's password or OAuth access token.
     * @param useOAuth        Determines whether authInfo is an OAuth access token.
     * @param securityOptions Security options used for connection.
     */
    protected EmailClient(String type, String host, int port, String username, String authInfo, boolean useOAuth, int securityOptions) {
        this.type = type;
        initialize();
        this.username = username;
        if (useOAuth) {
            this.accessToken = authInfo;
        }
        else {
            this.password = authInfo;
        }


        String strTempHost = host;
        if (strTempHost == null) {
            strTempHost = "";
        }

        if ((!"".equals(StringHelper.trim(strTempHost)))) {
            setHost(host);
        }

        if (port > 0) {
            setPort(port);
        }

        setSecurityOptions(securityOptions);
        resetLogSettings();
        updateCredentials();
    }

    /**
     * Initializes a new instance of the {@link EmailClient} class.
     *
     * @param type          The connection type.
     * @param host          Host name or IP address.
     * @param port          Port number.
     * @param username      The account's username.
     * @param tokenProvider The {@link ITokenProvider} service callback.
     */
    protected EmailClient(String type, String host, int port, String username, ITokenProvider tokenProvider) {
        this(type, host, port, username, tokenProvider, 256);
    }

    /**
     * Initializes a new instance of the {@link EmailClient} class.
     *
     * @param type            The connection type.
     * @param host            Host name or IP address.
     * @param port            Port number.
     * @param username        The account's username.
     * @param tokenProvider   The {@link ITokenProvider} service callback.
     * @param securityOptions Security options used for connection.
     */
    protected EmailClient(String type, String host, int port, String username, ITokenProvider tokenProvider, int securityOptions) {
        this.type = type;
        initialize();
        this.username = username;
        this.tokenProvider = tokenProvider;

        String strTempHost = host;
        if (strTempHost == null) {
            strTempHost = "";
        }

        if ((!"".equals(StringHelper.trim(strTempHost)))) {
            setHost(host);
        }

        if (port > 0) {
            setPort(port);
        }

        setSecurityOptions(securityOptions);
        resetLogSettings();
        updateCredentials();
    }

    abstract void initialize();

    public final void resetLogSettings() {
        applyLogSettings();
    }

    final void applyLogSettings() {

        String postfix;
        if (TypeCast.isInstance(this, Pop3Client.class)) {
            postfix = com.aspose.email.ByteStrings.decode(new byte[]{});
        }
        else if (TypeCast.isInstance(this, SmtpClient.class)) {
            postfix = com.aspose.email.ByteStrings.decode(new byte[]{});
        }
        else if (TypeCast.isInstance(this, ImapClient.class)) {
            postfix = com.aspose.email.ByteStrings.decode(new byte[]{});
        }
        else {
            throw new com.aspose.email.AsposeException("Unexpected value is discovered: {0}", com.aspose.email.internal.hu.TypeHelper.getType(this).toString());
        }


        String currentLogName = StringHelper.concat(new String[]{});
        synchronized (globalLock) {
            synchronized (loggerLock) {
                if (logger != null) {
                    logger.dispose();
                    logger = null;
                }
            }
            if (LoggerManager.containsLogger(currentLogName)) {
                LoggerManager.removeLogger(currentLogName);
            }

            String currentLogFileName = getLogFileName();
            if (currentLogFileName == null) {
                currentLogFileName = "";
            }
            if ("".equals(StringHelper.trim(currentLogFileName)) || !getEnableLogger()) {
                //no need to create new logger
                return;
            }

            if (!StringHelper.isNullOrEmpty(logFileName)) {
                String logPattern = StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{ConstantStrings.fullPath, "21.2", postfix});
                LogEntryFormatter formatter = new LogEntryFormatter(logPattern);
                setLogger(LoggerManager.createLogger(currentLogName, new FileAppender(getLogFileName(), getUseDateInLogFileName(), formatter)));
            }
            else {
                setLogger(LoggerManager.createLogger(currentLogName, new NullAppender()));
            }
        }
    }

    /**
     * A value which enables or disables internal logging mechanism of the client.
     */
    public final boolean getEnableLogger() {
        synchronized (enableLoggerLock) {
            return enableLogger;
        }
    }

    public final void setEnableLogger(boolean value) {
        synchronized (enableLoggerLock) {
            enableLogger = value;
        }
        applyLogSettings();
    }

    /**
     * Name of the file to which logs must be stored.
     */
    public final String getLogFileName() {
        return logFileName;
    }

    public final void setLogFileName(String value) {
        if (StringHelper.areEqual(logFileName, value)) {
            return;
        }

        logFileName = value;

        applyLogSettings();
    }

    /**
     * Value which enables or disables usage of date in log files.
     */
    public final boolean getUseDateInLogFileName() {
        return useDateInLogFileName;
    }

    public final void setUseDateInLogFileName(boolean value) {
        if (useDateInLogFileName == value) {
            return;
        }

        useDateInLogFileName = value;

        applyLogSettings();
    }

    Logger getLogger() {
        synchronized (loggerLock) {
            return logger;
        }
    }

    void setLogger(Logger value) {
        synchronized (loggerLock) {
            if (logger != null) {
                logger.dispose();
            }

            logger = value;
        }
    }

    public int getSupportedEncryption() {
        return getInternalClient().getSupportedEncryption();
    }

    public void setSupportedEncryption(int value) {
        getInternalClient().setSupportedEncryption(value);
    }

    /**
     * Gets a collection of the client certificates.
     */
    public com.aspose.email.internal.settings.ConnectionSettings getClientCertificates() {
        return getInternalClient().getClientCertificates();
    }

    /**
     * Indicates whether pipelining is used during the session.
     */
    public PipeliningStatus getUsePipelining() {
        if (!getInternalClient().hasCurrentConnection()) {
            getInternalClient().getCurrentConnection();
        }

        return getInternalClient().getUsePipelining();
    }

    public void setUsePipelining(PipeliningStatus value) {
        if (!getInternalClient().hasCurrentConnection()) {
            getInternalClient().getCurrentConnection();
        }

        getInternalClient().setUsePipelining(value);
    }

    // ==============================================================================
    // Public Properties
    // ==============================================================================

    /**
     * Gets or sets the host name or IP address.
     */
    public String getHost() {
        return getInternalClient().getHost();
    }

    public void setHost(String value) {
        if (value == null) {
            throw new com.aspose.email.AsposeArgumentNullException(com.aspose.email.ByteStrings.decode(new byte[]{}), "The host was not specified.");
        }
        else {
            if (StringHelper.isNullOrEmpty(StringHelper.trim(value))) {
                throw new com.aspose.email.AsposeArgumentException("The host was not specified.");
            }
        }

        getInternalClient().setHost(StringHelper.trim(value));
    }

    /**
     * Returns the default TCP/IP port.
     */
    public int getDefaultPort() {
        return getInternalClient().getDefaultPort();
    }

    /**
     * Gets the TCP/IP port number of the connection.
     */
    public int getPort() {
        return getInternalClient().getPort();
    }

    public void setPort(int value) {
        if (value <= 0 || value > 65535) {
            throw new ArgumentOutOfRangeException(com.aspose.email.ByteStrings.decode(new byte[]{}), "Invalid port value.");
        }

        getInternalClient().setPort(value);
    }

    /**
     * Gets or sets the security options used for the connection.
     */
    public int getSecurityOptions() {
        return getInternalClient().getSecurityOptions();
    }

    public void setSecurityOptions(int value) {
        getInternalClient().setSecurityOptions(value);
    }

    /**
     * <p>Gets or sets whether the client should use authentication.</p>
     * <p>It is set to true whenever the credentials are updated and a non-blank username is provided.</p>
     * <p>If you set this property to false, the connection will be performed without authentication.</p>
     */
    public boolean getUseAuthentication() {
        return getInternalClient().getUseAuthentication();
    }

    public void setUseAuthentication(boolean value) {
        getInternalClient().setUseAuthentication(value);
    }

    /**
     * Gets or sets the period of the automatic connection state checkup.
     */
    public int getConnectionCheckupPeriod() {
        return getInternalClient().getConnectionCheckupPeriod();
    }

    public void setConnectionCheckupPeriod(int value) {
        getInternalClient().setConnectionCheckupPeriod(value);
    }

    /**
     * Gets or sets a value indicating whether the client should use the credentials of the current user.
     */
    public boolean getUseDefaultCredentials() {
        return getInternalClient().getUseDefaultCredentials();
    }

    public void setUseDefaultCredentials(boolean value) {
        getInternalClient().setUseDefaultCredentials(value);
    }

    /**
     * Gets or sets a connection proxy.
     */
    public Proxy getProxy() {
        return getInternalClient().getProxy();
    }

    public void setProxy(Proxy value) {
        getInternalClient().setProxy(value);
    }

    /**
     * Gets or sets the length of time before a read or write time out occurs.
     */
    public final int getTimeout() {
        return getInternalClient().getTimeout();
    }

    public final void setTimeout(int value) {
        getInternalClient().setTimeout(value);
    }

    /**
     * The password to connect to the mail server. When set, clears any access token or token provider.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        if (value == null) {
            throw new AsposeArgumentNullException(com.aspose.email.ByteStrings.decode(new byte[]{}));
        }

        if (value.length() == 0) {
            throw new AsposeArgumentException("This property cannot be set to an empty string.");
        }

        password = value;
        accessToken = null;
        tokenProvider = null;
        updateCredentials();
    }

    /**
     * Gets or sets the access token for OAuth authentication. When set, clears any password or token provider.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String value) {
        if (value == null) {
            throw new AsposeArgumentNullException(com.aspose.email.ByteStrings.decode(new byte[]{}));
        }

        if (value.length() == 0) {
            throw new AsposeArgumentException("This property cannot be set to an empty string.");
        }

        this.password = null;
        accessToken = value;
        tokenProvider = null;
        updateCredentials();
    }

    /**
     * Gets or sets the token provider for OAuth authentication. When set, clears any password or access token.
     */
    public final ITokenProvider getTokenProvider() {
        return tokenProvider;
    }

    public final void setTokenProvider(ITokenProvider value) {
        if (value == null) {
            throw new AsposeArgumentNullException(com.aspose.email.ByteStrings.decode(new byte[]{}));
        }

        this.password = null;
        accessToken = null;
        tokenProvider = value;
        updateCredentials();
    }

    /**
     * Gets or sets the Username to connect to the mail server.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        if (value == null) {
            throw new AsposeArgumentNullException(com.aspose.email.ByteStrings.decode(new byte[]{}));
        }

        if (value.length() == 0) {
            throw new AsposeArgumentException("This property cannot be set to an empty string.");
        }

        username = value;
        updateCredentials();
    }

    void updateCredentials() {
        if (username != null && password != null) {
            getInternalClient().setCredentials(new SelfCredentialProvider(username, password));
        }
        else if (username != null && accessToken != null) {
            getInternalClient().setCredentials(new OAuthNetworkCredential(username, accessToken));
        }
        else if (username != null && tokenProvider != null) {
            getInternalClient().setCredentials(new OAuthNetworkCredential(username, tokenProvider));
        }
        else {
            getInternalClient().setCredentials((ICredentials) null);
        }

        String currentUsername = getUsername();
        if (currentUsername == null) {
            currentUsername = "";
        }
        setUseAuthentication(!"".equals(StringHelper.trim(currentUsername)));
    }

    public String[] getCapabilities() {
        return getInternalClient().getCapabilities();
    }

    /**
     * Returns connection state.
     */
    public final int getConnectionState() {
        return getInternalClient().getConnectionState();
    }

    /**
     * Sets the handler that binds the local IP end point.
     */
    public void bindIPEndPoint(BindIPEndPointHandler handler) {
        getInternalClient().bindEndPointHandler = handler;
    }

    /**
     * Sets the handler for the connection IP end point.
     */
    public void connectIPEndPoint(BindIPEndPointHandler handler) {
        getInternalClient().connectIPEndPointHandler = handler;
    }

    /**
     * Cancels the asynchronous operation.
     *
     * @param asyncResult Asynchronous operation state.
     */
    public final void cancelAsyncOperation(IAsyncResult asyncResult) {
        CancelableAsyncState opState = TypeCast.tryCast(asyncResult, CancelableAsyncState.class);

        if (opState != null) {
            opState.cancel();
        }
        else {
            throw new com.aspose.email.AsposeArgumentNullException("Parameter can not be null");
        }
    }

    // ==============================================================================
    // Public Methods
    // ==============================================================================

    public abstract void noop();

    public abstract boolean validateCredentials();

    public abstract void noop(IConnection connection);

    // ==============================================================================
    // Internal Methods
    // ==============================================================================

    abstract void processOperation(ImapConnectionBase connection, int operationType);

    void handleOperationResult(Object operState, ConnectionEventArgs status) {
    }

    final Object getAsyncResult(IAsyncResult asyncResult) {
        ImapSession opState = TypeCast.tryCast(asyncResult, ImapSession.class);

        if (opState != null) {
            return opState.getResult();
        }
        else {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
    }

    // ==============================================================================
    // IDisposable methods
    // ==============================================================================

    /**
     * Release resources.
     */
    @Override
    public void dispose() {
        dispose(true);
    }

    /**
     * Release resources.
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Release resources.
     *
     * @param disposing The disposing flag.
     */
    protected void dispose(boolean disposing) {
        if (logger != null) {
            logger.dispose();
            logger = null;
        }
        ImapCommandTarget client = getInternalClient();
        if (client != null) {
            client.dispose();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            dispose(false);
        }
        finally {
            super.finalize();
        }
    }

    /**
     * Creates a new separate connection on the base of default connection with separate logon session.
     */
    public IConnection createConnection() {
        return getInternalClient().createConnection(false/*do not set CreateDefaultConnection*/, null).getConnection();
    }

    /**
     * Creates and sets specific connection by separate server logon session.
     *
     * @param createAsDefaultConnection If true, then new connection with new server logon session will become default
     */
    public IConnection createConnection(boolean createAsDefaultConnection) {
        return getInternalClient().createConnection(createAsDefaultConnection, null).getConnection();
    }

    abstract ImapCommandTarget getInternalClient();

    public IConnection getCurrentConnection() {
        return getInternalClient().getCurrentConnection().getConnection();
    }

    public int getConnectionAsgmtMode() {
        return getInternalClient().getConnectionAsgmtMode();
    }

    public void setConnectionAsgmtMode(int value) {
        getInternalClient().setConnectionAsgmtMode(value);
    }

    public int getUseMultiConnection() {
        return getInternalClient().getUseMultiConnection();
    }

    public void setUseMultiConnection(int value) {
        getInternalClient().setUseMultiConnection(value);
    }

    public int getConnectionsQuantity() {
        return getInternalClient().getConnectionsQuantity();
    }

    /**
     * Sets MaxConnectionQuantity value
     * Maximal number of allowed connections for server logon session
     */
    public void setConnectionsQuantity(int value) {
        getInternalClient().setConnectionsQuantity(value);
    }
}
