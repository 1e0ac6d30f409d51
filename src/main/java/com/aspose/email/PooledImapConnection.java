package com.aspose.email;

import com.aspose.email.internal.security.SecurityPolicy;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * A connection of the IMAP connection pool: one IMAP session with the server. It keeps the state of
 * the session (not authenticated, authenticated, selected, logged out), the selected folder and
 * whether messages of it wait to be expunged; the capabilities of the server are the pool's.
 */
class PooledImapConnection extends ImapConnectionBase
{
	/** Connected, not authenticated. */
	static final int STATE_CONNECTED = 0;
	/** Authenticated, no folder selected. */
	static final int STATE_AUTHENTICATED = 1;
	/** A folder is selected. */
	static final int STATE_SELECTED = 2;
	/** The server has ended the session (BYE). */
	static final int STATE_LOGOUT = 3;

	/**
	 * Guards state together with selectedFolder, so selecting a folder and entering the selected
	 * state happen as one step.
	 */
	private final Object stateLock = new Object();
	private volatile int state;
	private volatile ImapFolderInfo selectedFolder;
	private volatile boolean readOnly;
	private volatile boolean deletePending;
	private volatile String lastResponse;

	PooledImapConnection(ConnectionPool pool, AuthenticatorBase[] mechanisms, Logger logger, int connectionId, int parentId)
	{
		super(pool, mechanisms, logger, connectionId, parentId);
		// The pipeline hands out the command tags; startTls takes its tag from it.
		this.responder = new ImapRequestPipeline(this);
	}

	@Override
	protected String getTypeName()
	{
		return ConnectionPool.getServiceName();
	}

	@Override
	public ConnectionPool getProvider()
	{
		return (ConnectionPool) super.getProvider();
	}

	/** The pool (the IMAP side of the client) the connection belongs to. */
	public final ConnectionPool getClient()
	{
		return this.getProvider();
	}

	/** The handle of the connection, that sessions are made for to run on it. */
	public final IConnection getSession()
	{
		return this.getConnection();
	}

	// the capabilities, options and settings of the session are those of the pool
	public final ConnectionPool getCapabilities()
	{
		return this.getProvider();
	}

	public final ConnectionPool getServerInfo()
	{
		return this.getProvider();
	}

	public final ConnectionPool getServerCapabilities()
	{
		return this.getProvider();
	}

	public final ConnectionPool getOptions()
	{
		return this.getProvider().getOptions();
	}

	public final ConnectionPool getSettings()
	{
		return this.getProvider();
	}

	// ---- state

	public final int getConnectionState()
	{
		synchronized (this.stateLock)
		{
			return this.state;
		}
	}

	public final void setState(int value)
	{
		synchronized (this.stateLock)
		{
			this.state = value;
		}
	}

	/** Whether the session is over: the connection is closed, or the server has said BYE. */
	public final boolean isDone()
	{
		// The logout state counts as done even while the connection itself is still open.
		return this.isDisposed() || this.getConnectionState() == STATE_LOGOUT;
	}

	// ---- the selected folder

	public final ImapFolderInfo getSelectedFolder()
	{
		return this.selectedFolder;
	}

	/** Sets the selected folder; an authenticated session that selects one is in the selected state. */
	public final void setSelectedFolder(ImapFolderInfo value)
	{
		// Only an authenticated session moves to selected. A null folder leaves the state as it
		// is, so clearing the folder does not return the session to authenticated.
		synchronized (this.stateLock)
		{
			this.selectedFolder = value;
			if (value != null && this.state == STATE_AUTHENTICATED)
			{
				this.state = STATE_SELECTED;
			}
		}
	}

	public final ImapFolderInfo getFolderInfo()
	{
		return this.getSelectedFolder();
	}

	public final void setFolderInfo(ImapFolderInfo value)
	{
		this.setSelectedFolder(value);
	}

	public final ImapFolderInfo getCurrentFolder()
	{
		return this.getSelectedFolder();
	}

	public final boolean isSelected()
	{
		return this.selectedFolder != null;
	}

	/** Whether the selected folder was opened read-only (EXAMINE). */
	public final boolean isReadOnly()
	{
		return this.readOnly;
	}

	public final void setReadOnly(boolean value)
	{
		this.readOnly = value;
	}

	/** Whether a folder is opened read-only when the caller does not say: as the current one was. */
	public final boolean isReadOnlyByDefault()
	{
		return this.isReadOnly();
	}

	// ---- messages marked deleted, waiting for EXPUNGE

	public final boolean isDeletePending()
	{
		return this.deletePending;
	}

	public final void setDeletePending(boolean value)
	{
		this.deletePending = value;
	}

	public final boolean isExpungeRequired()
	{
		return this.isDeletePending();
	}

	/** Whether an expunge has anything to do: messages marked deleted wait. */
	public final boolean isCommandExecutionEnabled()
	{
		return this.isDeletePending();
	}

	public final void setStateChanged(boolean value)
	{
		this.setDeletePending(value);
	}

	public final void setEnabled(boolean value)
	{
		this.setDeletePending(value);
	}

	// ---- the last tagged response line the server sent

	public final String getLastResponse()
	{
		return this.lastResponse;
	}

	final void setLastResponse(String value)
	{
		this.lastResponse = value;
	}

	// ---- connecting

	/**
	 * Connects the session: opens the transport (secured as the security options ask), reads the
	 * greeting, reads the capabilities and, when the client is to authenticate, logs on.
	 */
	@Override
	public void handleItem(ImapSession item)
	{
		ConnectionPool pool = this.getProvider();
		String host = pool.getHost();
		int port = pool.getPort();
		int securityOption = pool.getSecurityOptions();
		switch (securityOption)
		{
			case SecurityOptions.SSLAuto:
				// SSLAuto: port 143, the standard plain IMAP port, upgrades with STARTTLS; any
				// other port is taken to speak TLS from the first byte.
				securityOption = port == 143 ? SecurityOptions.SSLExplicit : SecurityOptions.SSLImplicit;
				break;
			case SecurityOptions.Auto:
				// Auto: port 143 stays unencrypted; any other port uses implicit TLS.
				securityOption = port == 143 ? SecurityOptions.None : SecurityOptions.SSLImplicit;
				break;
			default:
				break;
		}

		// Marked unconnected first and marked connected only after logon, so a failure below
		// leaves the connection unconnected.
		this.setConnected(false);
		try
		{
			this.connect(host, port, securityOption);
			this.authenticate(host, port);
			this.setConnected(true);
			this.setInitialized(true);
			// The pool becomes reusable only once both connecting and logging on have succeeded.
			pool.setReusable(true);
		}
		catch (RuntimeException e)
		{
			// On any failure the stream is disposed. Other runtime exceptions are wrapped in an
			// AsposeException that keeps the message and the cause.
			this.disposeStream();
			if (e instanceof AsposeException)
			{
				throw e;
			}
			throw new AsposeException(e.getMessage(), e);
		}
	}

	private void connect(String host, int port, int securityOption)
	{
		ConnectionPool pool = this.getProvider();
		// Drops any earlier stream and resets the state, folder, read-only and delete marks, so a
		// reconnect starts as a new session.
		this.disposeStream();
		this.setState(STATE_CONNECTED);
		this.setSelectedFolder(null);
		this.setReadOnly(false);
		this.setDeletePending(false);
		this.logMessage(String.format(">>> Connect to: %s:%d SecurityOptions.%d", host, Integer.valueOf(port), Integer.valueOf(securityOption)));

		Proxy proxy = pool.getProxy();
		// Through a proxy the socket is first opened to the proxy, and the proxy then sets up the
		// tunnel to the real host.
		HostConnector connector = proxy != null ? new HostConnector(proxy.getAddress(), proxy.getPort()) : new HostConnector(host, port);
		this.setStream(this.open(connector));
		if (proxy != null)
		{
			proxy.setUpStream(this.getStream().getSocket(), host, port);
			// Rebuilt for the server itself, so TLS below checks the certificate against the
			// server's name, not the proxy's.
			connector = new HostConnector(host, port);
		}

		// Implicit TLS is set up before the greeting is read, since the server sends even the
		// greeting encrypted.
		if (securityOption == SecurityOptions.SSLImplicit)
		{
			this.secure(connector);
		}

		this.readGreeting();
		ImapSession session = new SimpleSessionCommand(this);
		new ImapCapabilityCommand(session).run();

		// After STARTTLS the capabilities are read again, because those listed before the upgrade
		// no longer hold.
		if (securityOption == SecurityOptions.SSLExplicit)
		{
			this.startTls();
			this.secure(connector);
			new ImapCapabilityCommand(session).run();
		}
	}

	private void secure(HostConnector connector)
	{
		ConnectionStream transport = this.getStream();
		transport.upgradeToSsl(new CertificateValidator(connector.getHost(), transport.getStream(), connector, this.getProvider()));
	}

	/** Reads the greeting: OK (not authenticated), PREAUTH (authenticated) or BYE (refused). */
	private void readGreeting()
	{
		String line = this.readLine();
		String[] words = line.trim().split(" ");
		// The status is the second word, upper-cased, of a line starting with "*"; a line of any
		// other form gives an empty status.
		String status = words.length > 1 && "*".equals(words[0]) ? words[1].toUpperCase(Locale.ROOT) : "";
		if (ByteStrings.decode(new byte[]{}).equals(status))
		{
			this.setState(STATE_CONNECTED);
		}
		else if (ByteStrings.decode(new byte[]{}).equals(status))
		{
			this.setState(STATE_AUTHENTICATED);
		}
		else if (ByteStrings.decode(new byte[]{}).equals(status))
		{
			// Set to logout before the throw, so isDone reports the session over.
			this.setState(STATE_LOGOUT);
			throw new ImapException("The server refused the connection: '{0}'", line);
		}
		else
		{
			throw new ImapException("Imap server returned an invalid response: '{0}'", line);
		}
	}

	/** Asks the server to start TLS; the untagged lines before its answer are skipped. */
	private void startTls()
	{
		String tag = ((ImapRequestPipeline) this.getResponder()).nextTag();
		String commandLine = tag + " " + ByteStrings.decode(new byte[]{});
		this.writeTagged((commandLine + "\r\n").getBytes(StandardCharsets.US_ASCII), commandLine);
		String line;
		do
		{
			line = this.readLine();
		}
		while (line.startsWith("*"));

		String[] words = line.trim().split(" ");
		// The answer must carry this command's tag; a line of fewer than two words also counts as
		// a refusal.
		if (words.length < 2 || !tag.equals(words[0]) || !ByteStrings.decode(new byte[]{}).equals(words[1].toUpperCase(Locale.ROOT)))
		{
			throw new ImapException("The server did not start TLS: '{0}'", line);
		}
	}

	/** Reads one line of the server without its end; what was read past the line is handed back. */
	private String readLine()
	{
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		// Kept across reads, so a CR ending one buffer and an LF starting the next still end the
		// line. A lone LF stays part of the line.
		int previous = 0;
		while (true)
		{
			int read = this.readBytes(buffer);
			for (int i = 0; i < read; i++)
			{
				if (previous == 13 && buffer[i] == 10)
				{
					if (i + 1 < read)
					{
						this.writeBytes(buffer, i + 1, read - i - 1);
					}
					byte[] bytes = line.toByteArray();
					// The CR was written into the line, and length - 1 drops it; bytes 'A', 'B',
					// 13 give "AB".
					return new String(bytes, 0, bytes.length - 1, StandardCharsets.UTF_8);
				}
				line.write(buffer[i]);
				previous = buffer[i];
			}
		}
	}

	/**
	 * Logs on when the client is to authenticate and the greeting did not: with LOGIN when the server
	 * allows it, else with the mechanisms the server offers.
	 */
	private void authenticate(String host, int port)
	{
		ConnectionPool pool = this.getProvider();
		// Nothing to do when authentication is off or the session is already authenticated.
		if (!pool.getUseAuthentication() || this.getConnectionState() == STATE_AUTHENTICATED)
		{
			return;
		}

		SecurityPolicy credentials = pool.getCredentials();
		if (credentials == null)
		{
			throw new ImapException("Authentication failed.");
		}

		ImapSession session = new SimpleSessionCommand(this);
		long offered = pool.getAuthMechanisms();
		long login = ImapExtensionFlag.DEFAULT.getValue();
		RuntimeException failure = null;

		// LOGIN is tried first when the capabilities are not yet known, or when the server offers
		// it; with no credential for it, the mechanisms are tried straight away.
		if (!pool.isCapabilitiesLoaded() || (offered & login) != 0)
		{
			NetworkCredential credential = credentials.getCredential(host, port, ImapFlag.getFlagName(ImapExtensionFlag.DEFAULT));
			if (credential != null)
			{
				try
				{
					new CredentialCommand(session, credential.getUserName(), credential.getPassword()).run();
					this.loggedOn(session);
					return;
				}
				catch (RuntimeException e)
				{
					// The failure is kept rather than thrown, so the mechanisms still get their
					// turn; the last failure becomes the cause.
					failure = e;
				}
			}
		}

		for (KeyValuePair<Long, AuthenticatorBase> entry : this.getEntriesById())
		{
			long flag = entry.getKey().longValue();
			// LOGIN was already tried, and mechanisms the server does not offer are skipped.
			if (flag == login || (flag & offered) == 0)
			{
				continue;
			}

			try
			{
				new ImapAuthenticateCommand(session, entry.getValue(), false).run();
				// A mechanism that runs without error but leaves the session unauthenticated is
				// passed over.
				if (this.getConnectionState() == STATE_AUTHENTICATED)
				{
					this.loggedOn(session);
					return;
				}
			}
			catch (RuntimeException e)
			{
				failure = e;
			}
		}

		// When no attempt was made at all, the error has no cause.
		throw failure != null ? new ImapException("Authentication failed.", failure) : new ImapException("Authentication failed.");
	}

	/** The session is authenticated: the capabilities are read again, as they may change at logon. */
	private void loggedOn(ImapSession session)
	{
		this.setState(STATE_AUTHENTICATED);
		new ImapCapabilityCommand(session).run();
	}
}
