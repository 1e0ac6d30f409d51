package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/// <summary>
/// Represents the SMTP Client/Server session metadata
/// </summary>
class SmtpClientSettings extends ImapCommandTarget {

    /// <summary>
    /// The domain
    /// </summary>
    private String domainName;
    private final Object domainLock = new Object();

    /// <summary>
    ///(the connection mode.)
    /// </summary>
    private int connectionMode = 0;

    private final Object modeLock = new Object();

    /// <summary>
    /// The default domain  
    /// </summary>
    private final String defaultDomain;

    /// <summary>
    /// The user name
    /// </summary>
    private String userName;
    private final Object userNameLock = new Object();

    /// <summary>
    /// The password
    /// </summary>
    private String password;
    private final Object passwordLock = new Object();

    /// <summary>
    /// The Ssl flag
    /// </summary>
    private boolean useSsl;
    private final Object sslLock = new Object();

    /// <summary>
    /// The StartTLS flag
    /// </summary>
    private boolean useStartTls;
    private final Object startTlsLock = new Object();

    /// <summary>
    /// The asynchronous result
    /// </summary>
    private com.aspose.email.system.IAsyncResult asyncResult;
    private final Object asyncResultLock = new Object();


    /// <summary>
    /// Occurs when [message sent].
    /// </summary>
    private final Object messageSentLock = new Object();

    public com.aspose.email.system.EventHandler<MailMessageEventArgs> messageSent;

    /// <summary>
    /// Occurs when [message sending].
    /// </summary>
    private final Object messageSendingLock = new Object();

    public com.aspose.email.system.EventHandler<MailMessageEventArgs> messageSending;

    /// <summary>
    /// Gets or sets the get maximum size of the message.
    /// </summary>
    /// <value>The maximum size of the message.</value>
    private Long maxMessageSize = 0L;

    private final Object sizeLock = new Object();


    /// <summary>
    /// Gets or sets the timeout seconds.
    /// </summary>
    /// <value>The timeout seconds.</value>
    private long timeoutSeconds = 15;

    private final Object timeoutLock2 = new Object();


    /// <summary>
    /// The required authentication.
    /// </summary>
    private Boolean requireAuth;
    private final Object requireAuthLock = new Object();

    /// <summary>
    /// Defines flag for checking the certificate. False by default.
    /// </summary>
    /// <value><c>true</c> if [check certificate]; otherwise, <c>false</c>.</value>
    private Boolean checkCertificate;
    private final Object certificateLock = new Object();

    /// <summary>
    /// Initializes a new instance of the <see cref="SmtpClientSettings"/> class.
    /// </summary>
    /// <param name="client">The client.</param>
    public SmtpClientSettings(SmtpClient client) {
        super(getDefaultName(), client, 25);
        defaultDomain = StringHelper.format(StringHelper.isNullOrEmpty(CachedStrings.getSecondValue()) ?
                ByteStrings.decode(new byte[]{}) : ByteStrings.decode(new byte[]{}),
                new Object[]{CachedStrings.getFirstValue(), CachedStrings.getSecondValue()});
    }

    /// <summary>
    /// Gets the name of the default.
    /// </summary>
    /// <value>The name of the default.</value>
    public static String getDefaultName() {
        return ByteStrings.decode(new byte[]{});
    }

    /// <summary>
    /// Creates the connection for the current connection mode.
    /// </summary>
    @Override
    protected ImapConnectionBase createConnection(int timeout, int bufferLength) {
        return getConnectionMode() == 0
                ? new TaskOwner(
                this, getProtocolHandlers(),getLogger(), timeout, bufferLength)
                : new SmtpAsyncConnectionHandler(
                this, getProtocolHandlers(), getLogger(), timeout, bufferLength);
    }

    /// <summary>
    /// Gets or sets the get maximum size of the message.
    /// </summary>
    /// <value>The maximum size of the message.</value>
    public long getMaxMessageSize() {
        synchronized (this.sizeLock) {
            return maxMessageSize == null ? 0 : maxMessageSize;
        }
    }

    public void setMaxMessageSize(long value) {
        synchronized (this.sizeLock) {
            maxMessageSize = value;
        }
    }

    // what the server told in its EHLO reply: its extension lines, whether it named the keyword
    // looked for, the short feature (DSN: the delivery notification parameters of RCPT) and the long one
    private volatile String[] extensions = new String[0];
    private volatile boolean keywordFound;
    private volatile boolean shortFeatureSupported;
    private volatile boolean longFeatureSupported;
    private volatile boolean preserveTnefDefault;

    public final void extensionsReceived(String[] value) {
        extensions = value;
    }

    public final void setKeywordFound(boolean value) {
        keywordFound = value;
    }

    public final void setShortFeatureSupported(boolean value) {
        shortFeatureSupported = value;
    }

    public final void setLongFeatureSupported(boolean value) {
        longFeatureSupported = value;
    }

    // the mechanisms the server offers; the connector matches them against getTimeoutSeconds()
    public final void setSupportedFlags(long value) {
        setMaxMessageSize(value);
    }

    // whether the recipients are sent with their delivery notification parameters (the server knows DSN)
    public final boolean isEncodeRecipients() {
        return shortFeatureSupported;
    }

    // whether a message sent keeps its TNEF attachment, unless the sender says otherwise
    public final boolean isPreserveTnefDefault() {
        return preserveTnefDefault;
    }

    /// <summary>
    /// Gets or sets the timeout seconds.
    /// </summary>
    /// <value>The timeout seconds.</value>
    public long getTimeoutSeconds() {
        synchronized (timeoutLock2) {
            return timeoutSeconds;
        }
    }

    public void setTimeoutSeconds(long value) {
        synchronized (timeoutLock2) {
            timeoutSeconds = value;
        }
    }

    /// <summary>
    /// Defines whether the connection with explicit security is switched to a secure stream. False by default.
    /// </summary>
    /// <value><c>true</c> if [authentication required]; otherwise, <c>false</c>.</value>
    public boolean isAuthRequired() {
        synchronized (requireAuthLock) {
            return requireAuth == null ? false : requireAuth;
        }
    }

    public void setAuthRequired(boolean value) {
        synchronized (requireAuthLock) {
            requireAuth = value;
        }
    }

    /// <summary>
    /// Defines flag for checking the certificate. False by default.
    /// </summary>
    /// <value><c>true</c> if [check certificate]; otherwise, <c>false</c>.</value>
    public final boolean isCheckCertificate() {
        synchronized (certificateLock) {
            return checkCertificate == null ? false : checkCertificate;
        }
    }

    public final void setCheckCertificate(boolean value) {
        synchronized (certificateLock) {
            checkCertificate = value;
        }
    }

    /// <summary>
    /// Returns the name of the host.
    /// </summary>
    /// <value>The name of the virtual host used.</value>
    public final String getDomainName() {
        synchronized (domainLock) {
            return StringHelper.isNullOrEmpty(domainName) ? defaultDomain : domainName;

        }
    }

    public final void nextHostSequence(String value) {
        synchronized (domainLock) {
            domainName = value;
        }
    }

    /// <summary>
    /// Gets or set the connection mode.
    /// </summary>
    public final int getConnectionMode() {
        synchronized (modeLock) {
            return connectionMode;
        }
    }

    public final void setConnectionMode(int value) {
        synchronized (modeLock) {
            connectionMode = value;
        }
    }

    /// <summary>
    /// Gets or set the username of authentication.
    /// </summary>
    public final String getUserName() {
        synchronized (userNameLock) {
            return userName;
        }
    }

    public final void setUserName(String value) {
        synchronized (userNameLock) {
            userName = value;
        }
    }

    /// <summary>
    /// Gets or set the password of authentication.
    /// </summary>
    public final String getPassword() {
        synchronized (passwordLock) {
            return password;
        }
    }

    public final void setPassword(String value) {
        synchronized (passwordLock) {
            password = value;
        }
    }

    /**
     * Raises the Email message sent event.
     *
     * @param message the message
     */
    public final void raiseMessageSent(MailMessage message) {
        synchronized (messageSentLock) {
            if (messageSent != null)
                try {
                    messageSent.invoke(getClient(), new MailMessageEventArgs(message));
                }
                catch (RuntimeException e) {
                }
        }
    }

    /**
     * Raises the Email message sending event.
     *
     * @param message the message
     */
    public final void raiseMessageSending(MailMessage message) {
        synchronized (messageSendingLock) {
            if (messageSending != null)
                try {
                    messageSending.invoke(getClient(), new MailMessageEventArgs(message));
                }
                catch (RuntimeException e) {
                }
        }
    }

    /**
     * Gets a value indicating whether to use the STARTTLS extension for the SMTP
     * connection
     *
     * @return <c>true</c> if StartTLS will be used ; otherwise, <c>false</c>.
     */
    public final boolean isUseStartTls() {
        synchronized (startTlsLock) {
            return useStartTls;
        }
    }

    public final void setUseStartTls(boolean value) {
        synchronized (startTlsLock) {
            useStartTls = value;
        }
    }

    /**
     * Gets the asynchronous result.
     *
     * @return the asynchronous result
     */
    public final com.aspose.email.system.IAsyncResult getAsyncResult() {
        synchronized (asyncResultLock) {
            return asyncResult;
        }
    }

    /**
     * Sets the asynchronous result.
     */
    public final void setAsyncResult(com.aspose.email.system.IAsyncResult value) {
        synchronized (asyncResultLock) {
            asyncResult = value;
        }
    }

    /**
     * Gets the default port
     *
     * @return the default port
     */
    @Override
    public int getDefaultPort() {
        return 25;
    }

    /**
     * Gets the useSsl flag.<T>true<T> if use Ssl; <T>false<T> if not use Ssl.
     *
     * @return the useSsl flag
     */
    public final boolean isUseSsl() {
        synchronized (sslLock) {
            return useSsl;
        }
    }

    /**
     * Sets the useSsl flag.
     */
    public final void setUseSsl(boolean value) {
        synchronized (sslLock) {
            useSsl = value;
        }
    }
}
