/*
 * Runs the SMTP handshake for one connection. start turns the configured value and the port into
 * an ordered list of security options and tries them in turn. Each attempt drops the old stream,
 * opens the transport directly or through a proxy, greets the server, switches to a secure stream
 * where the option asks for it, and authenticates when the settings report isInvalidated. The
 * first attempt that gets through marks the connection initialized, the settings reusable and the
 * task completed; if none does, the preferred option's failure is rethrown in an AsposeException.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.net.CredentialCache;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

/// <summary>
/// Handshake SMTP protocol handler.
/// </summary>
class SmtpConnector extends ClientTask {

    /// <summary>
    /// Initializes a new instance of the <see cref="SmtpConnector"/> class.
    /// </summary>
    /// <param name="connection">The connection.</param>
    public SmtpConnector(ImapConnectionBase connection) {
        super(ByteStrings.decode(new byte[]{}), connection);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="SmtpConnector"/> class.
    /// </summary>
    /// <param name="parentTaskRunner">The parent task runner.</param>
    public SmtpConnector(ImapSession parentTaskRunner) {
        super(ByteStrings.decode(new byte[]{}), parentTaskRunner);
    }

    /**
     * Execute handshake.
     */
    @Override
    void start() {
        // Replaces ClientTask.start, which would call execute, so running this task performs the
        // connection attempts against the host and port held in the settings.
        tryConnect(getSmtpSettings().getHost(), getSmtpSettings().getPort());
    }

    /**
     * Try connect.
     *
     * @param host the host
     * @param port the port
     */
    private void tryConnect(String host, int port) {
        // Only the success path below sets these three flags again, so a failed handshake leaves
        // the connection uninitialized, the settings not reusable and the task not completed.
        getSmtpConnection().setInitialized(false);
        getSmtpSettings().setReusable(false);
        setCompleted(false);

        int[] buffers = new int[]{};
        int bestWay = getSmtpSettings().getBufferSize();

        // Turns the configured value into the ordered list of options to try. Values 0, 1 and 2
        // give one attempt each. Value 4 tries 2 then 1 on port 465, and 1 then 2 on any other
        // port. Value 256 tries all three, starting with 0 on port 25, 2 on port 465 and 1
        // elsewhere; for example, 256 on port 587 gives {1, 2, 0} with bestWay 1. Any other value
        // leaves the list empty, so the loop never runs and the method returns without connecting
        // or throwing.
        switch (getSmtpSettings().getBufferSize()) {
            case 0:
                buffers = new int[]{0};
                break;
            case 1:
                buffers = new int[]{1};
                break;
            case 2:
                buffers = new int[]{2};
                break;
            case 4:
                // the order of the attempts depends on the port
                switch (port) {
                    case 465: {
                        bestWay = 2;
                        buffers = new int[]{2, 1};
                    }
                    break;
                    default:
                    {
                        bestWay = 1;
                        buffers = new int[]{1, 2};
                    }
                    break;
                }
                break;
            case 256:
                // the order of the attempts depends on the port
                switch (port) {
                    case 25:
                    {
                        bestWay = 0;
                        buffers = new int[]{0, 1, 2};
                    }
                    break;
                    case 465:
                    {
                        bestWay = 2;
                        buffers = new int[]{2, 1, 0};
                    }
                    break;
                    default:
                    {
                        bestWay = 1;
                        buffers = new int[]{1, 2, 0};
                    }
                    break;
                }
                break;
        }

        RuntimeException ex = null;

        for (int sslFlag : buffers) {
            try {
                getSmtpConnection().disposeStream();
                openConnection(host, port, sslFlag);
                if (getSmtpSettings().isInvalidated()) {
                    authenticate(host, port);
                }

                // The option that worked goes to applyBufferSize, the flags cleared at the top are
                // set, and the remaining options are not tried.
                getSmtpSettings().applyBufferSize(sslFlag);
                getSmtpConnection().setInitialized(true);
                getSmtpSettings().setReusable(true);
                setCompleted(true);
                return;
            }
            catch (RuntimeException e) {
                getSmtpConnection().disposeStream();
                // Only the failure of bestWay, which is always the list's first entry, is kept, so
                // when every attempt fails the first failure is rethrown, e.g. option 1's for {1,
                // 2, 0}. An SSPIException from bestWay stops the loop at once; as ex never comes
                // from a fallback, a fallback's SSPIException does not stop it.
                if (sslFlag == bestWay) ex = e;
                if (TypeCast.isInstanceOf(ex, SSPIException.class)) {
                    break;
                }
            }
        }
        if (ex != null) throw new AsposeException(ex.getMessage(), ex);
    }

    /**
     * Open connection.
     *
     * @param host the host
     * @param port the port
     */
    private void openConnection(String host, int port, int securityOption) {
        if (getSmtpConnection().getStream() != null) {
            try {
                getSmtpConnection().getStream().dispose();
            }
            catch (RuntimeException ignored) {
            }
        }
        // Logs a banner: the target host, port and security option name, then environment, OS
        // property and assembly lines, each padded on the right with '<' to 150 characters.
        getSmtpConnection().logMessage(ByteStrings.decode(new byte[]{}));


        getSmtpConnection().logMessage(
                StringHelper.concat(new String[]{
                        StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} ",
                                new Object[]{host, Integer.valueOf(port), EnumExtensions.toString(SecurityOptions.class, securityOption)}), 150, '<'),
                        ByteStrings.decode(new byte[]{})}
                ));
        getSmtpConnection().logMessage(
                StringHelper.concat(new String[]{
                        StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Environment version: {0} ",
                                new Object[]{}), 150, '<'),
                        ByteStrings.decode(new byte[]{})}
                ));
        getSmtpConnection().logMessage(
                StringHelper.concat(new String[]{
                        StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> OS version: {0} ",
                                new Object[]{System.getProperty(ByteStrings.decode(new byte[]{}))}), 150, '<'),
                        ByteStrings.decode(new byte[]{})}
                ));
        getSmtpConnection().logMessage(
                StringHelper.concat(new String[]{
                        StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly title: {0} ",
                                new Object[]{ConstantStrings.fullPath}), 150, '<'),
                        ByteStrings.decode(new byte[]{})}
                )
        );
        getSmtpConnection().logMessage(
                StringHelper.concat(new String[]{
                        StringHelper.padRight(StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly version: {0} ",
                                new Object[]{"21.2"}), 150, '<'),
                        ByteStrings.decode(new byte[]{})}
                )
        );
        getSmtpConnection().logMessage(ByteStrings.decode(new byte[]{}));

        // a proxied connection uses the proxy endpoint
        HostConnector connector = getSmtpSettings().getProxy() != null
                ? new HostConnector(getSmtpSettings().getProxy().getAddress(), getSmtpSettings().getProxy().getPort())
                : new HostConnector(host, port);

        // establish the transport connection.
        getSmtpConnection().setStream(getSmtpConnection().open(connector));
        // The transport was opened to the proxy endpoint; setUpStream carries the base stream on
        // to the real host and port. connector is then reset to that host, so the certificate
        // validators below check it rather than the proxy.
        if (getSmtpSettings().getProxy() != null) {
            getSmtpSettings().getProxy().setUpStream(getSmtpConnection().getStream().getBaseStream(), host, port);
            connector = new HostConnector(host, port);
        }
        getSmtpConnection().setDisposed(false);
        // Option 0 only greets in the clear. Option 1 greets in the clear and, when isAuthRequired
        // is true, sends SmtpGreetingCommand (which accepts only reply 220), upgrades the stream
        // and greets again without the flush command. Option 2 upgrades before any command and
        // then greets.
        switch (securityOption) {
            case 0:
                greet(true);
                break;

            case 1: {
                greet(true);
                if (getSmtpSettings().isAuthRequired()) {
                    new SmtpGreetingCommand(this).execute();
                    getSmtpConnection().getStream().upgradeToSecure(
                            new CertificateValidator(connector.getHost(), getSmtpConnection().getStream().getTransportStream(), connector, getSmtpSettings()));
                    greet(false);
                }
            }
            break;

            case 2: {
                getSmtpConnection().getStream().upgradeToSecure(new CertificateValidator(connector.getHost(), getSmtpConnection().getStream().getTransportStream(), connector, getSmtpSettings()));
                greet(true);
            }
            break;
        }
    }

    /**
     * Authenticates with the first supported method that accepts its credential.
     *
     * @param host the host
     * @param port the port
     */
    private void authenticate(String host, int port) {
        // Credentials come from the policy or, only with isAutoReconnect, from the default
        // credential cache; with neither source the method returns at once instead of reaching the
        // failure at the end.
        if (getSmtpSettings().getPolicy() == null && !getSmtpSettings().isAutoReconnect())
            return;

        for (AuthenticatorBase method : getSmtpConnection().getEntriesById().getValues()) {
            // isMethodSupported ANDs the type value with getMaxMessageSize and getTimeoutSeconds
            // and needs a positive result: type 4 with 6 and 15 gives 4 & 6 & 15 = 4 and is tried,
            // while type 8 gives 0 and is skipped. Methods come in the order getValues yields
            // them.
            if (!isMethodSupported(method)) continue;
            NetworkCredential cred = getSmtpSettings().getPolicy() == null
                    ? null
                    : getSmtpSettings().getPolicy().getCredential(host, port, ImapFlag.getFlagName(method.getType()));
            // With no policy credential, only the method whose flag name matches
            // SmtpKnownAuthenticationType value 4, ignoring case, may go on, and only with
            // isAutoReconnect. It looks up default credentials for a URI made of host, colon and
            // port, such as host:25.
            if (cred == null) {
                if (!StringHelper.equalsIgnoreCase(ImapFlag.getFlagName(method.getType()), EnumExtensions.toString(SmtpKnownAuthenticationType.class, 4)) ||
                        !getSmtpSettings().isAutoReconnect())
                    continue;
                String servername = StringHelper.concat(new String[]{host, ":", IntParser.toString(port)});
                InternalUri connectionUri = new InternalUri(servername, 0);
                cred = CredentialCache.getDefaultCredentials().getCredential(connectionUri, ImapFlag.getFlagName(method.getType()));
            }
            // NTLM takes the host as its service name before canAuthenticate, and again before
            // each challenge answer.
            if (method instanceof NtlmAuthenticator) ((NtlmAuthenticator) method).setServiceName(host);
            if (!method.canAuthenticate(cred)) {
                continue;
            }
            // initiate the method
            ImapCommandResult initResp = buildAuthRequest(method, cred);
            if (initResp == null || initResp.getName() == null) continue;
            // start negotiation with the server and authenticate
            AuthResponse resp = new AuthResponse(this, ImapFlag.getFlagName(method.getType()), initResp.getName());
            // Exceptions from execute are swallowed; the outcome is read only from getReplyCode,
            // so a failed exchange falls through to the next method.
            try {
                resp.execute();
            }
            catch (Throwable throwable) {
            }

            // 504 means the server refused this mechanism, so the next one is tried; 235 below
            // completes authentication.
            if (resp.getReplyCode() == 504) // not implemented
            {
                // the server does not support the command. Try another method.
                continue;
            }
            if (resp.getReplyCode() == 235) // authentication complete, so return....
            {
                method.onAuthenticated(this);
                return;
            }

            //challenge authentication
            while (resp.getReplyCode() == 334) {
                if (method instanceof NtlmAuthenticator) ((NtlmAuthenticator) method).setServiceName(host);
                // Each 334 reply carries a challenge in the text of its last reply line; a null
                // answer from createResponse throws instead of trying another method. Any code
                // other than 334 or 235 ends the loop and moves on to the next method.
                ImapCommandResult respMessage =
                        method.createResponse(resp.getReplies()[resp.getReplies().length - 1].getText(), cred, this);
                if (respMessage == null) {
                    throw new SmtpException("Authentication failed due to lack of credentials.");
                }
                resp = new AuthResponse(this, respMessage.getName());
                try {
                    resp.execute();
                }
                catch (Throwable throwable2) {
                }

                if (resp.getReplyCode() == 235) // authentication complete, so return....
                {
                    method.onAuthenticated(this);
                    return;
                }
            }
        }
        throw new SmtpException("Authentication failed.");
    }

    /**
     * Greet the server with helo or ehlo based on support
     */
    private void greet(boolean canDisconnect) {
        if (canDisconnect)
            new SmtpFlushCommand(this).execute();
        String domain = getSmtpSettings().getDomainName();
        try {
            new EmptyNamedItem(this, domain).execute();
        }
        catch (SmtpException ex) {
            // Only 500 and 502 lead to the other greeting command; any other SmtpException is
            // rethrown.
            if (!(ex.getStatusCode() == 500 || ex.getStatusCode() == 502))
                throw ex;
            // fall back to the other greeting command

            SmtpEhloResponse resp = new SmtpEhloResponse(
                    this, getSmtpSettings().getDomainName());
            resp.execute();
            // This writes the field that setSupportedFlags fills and isMethodSupported uses as a
            // mask, so after the fallback only methods whose type value has bit 0 set stay
            // eligible.
            getSmtpSettings().setMaxMessageSize(1);
        }
    }

    /**
     * Determines if the {@link AuthenticatorBase} can be used for authentication on the
     * server.
     *
     * @param method The method.
     * @return True if it can be used
     */
    boolean isMethodSupported(AuthenticatorBase method) {
        // finds if method can be used
        return (method.getType().getValue() & getSmtpSettings().getMaxMessageSize() & getSmtpSettings().getTimeoutSeconds()) > 0;
    }

    /**
     * Based on the authentication method and credential creates the request
     * method.
     *
     * @param method     The method.
     * @param credential The credential.
     * @return The request method.
     */
    ImapCommandResult buildAuthRequest(AuthenticatorBase method, NetworkCredential credential) {
        return method.createResponse(null, credential, this);
    }

}
