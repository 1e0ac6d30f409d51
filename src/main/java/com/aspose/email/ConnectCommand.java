/*
 * Connects the session to the server by trying one or more security options, in an order chosen
 * from the configured option and the port. The first attempt that succeeds records its option,
 * marks session and state connected and sets the result to true. Each attempt resets the session,
 * opens the transport (through the proxy if one is set) and reads the greeting before or after a
 * TLS upgrade. It then runs the capability query and, when auto-authentication is on,
 * authenticates by trying user and password, then APOP, then the session's other mechanisms. The
 * greeting kept by an attempt is where APOP takes its timestamp from.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.NetworkCredential;

class ConnectCommand extends Pop3Command {
	private String greeting;

	public ConnectCommand(ImapConnectionBase target) {
		super(ByteStrings.decode(new byte[] {}), target);
	}

	public ConnectCommand(Pop3Command command) {
		super(ByteStrings.decode(new byte[] {}), command);
	}

	@Override
	void start() {
		this.connectWithSecurity(this.getState().getHost(), this.getState().getPort());
	}

	private void connectWithSecurity(String host, int port) {
		// Starting from not connected and a false result means a run in which every attempt fails
		// leaves both so.
		this.getSession().setConnected(false);
		this.getState().setConnected(false);
		this.setResult(Boolean.valueOf(false));
		// For an option value the switch does not handle, the list stays empty, so no attempt is
		// made, nothing is thrown and the result stays false.
		int[] orders = new int[] {};
		int defaultSecurityOption = this.getState().getSecurityOptions();
		switch (this.getState().getSecurityOptions()) {
		case 0:
			orders = new int[] { 0 };
			break;
		case 1:
			orders = new int[] { 1 };
			break;
		case 2:
			orders = new int[] { 2 };
			break;
		// Option 4 tries options 1 and 2: on port 110 it tries 1 first, on any other port (for
		// example 995) it tries 2 first, and the first one tried is the default.
		case 4:
			switch (port) {
			case 110:
				defaultSecurityOption = 1;
				orders = new int[] { 1, 2 };
				break;
			default:
				defaultSecurityOption = 2;
				orders = new int[] { 2, 1 };
			}
			break;
		// Option 256 also tries plain option 0: the order is 0, 1, 2 on port 110 and 2, 1, 0
		// otherwise.
		case 256:
			switch (port) {
			case 110:
				defaultSecurityOption = 0;
				orders = new int[] { 0, 1, 2 };
				break;
			default:
				defaultSecurityOption = 2;
				orders = new int[] { 2, 1, 0 };
			}
		}

		// Only the exception from the default option is kept; failures of the other options are
		// dropped and the next option is tried.
		RuntimeException defaultException = null;
		boolean isSSPIException = false;
		int[] candidates = orders;
		int count = orders.length;

		for (int index = 0; index < count; ++index) {
			int option = candidates[index];
			try {
				this.getSession().resetState();
				this.connectOnce(host, port, option);
				if (this.getState().isAutoAuthenticate()) {
					this.authenticate(host, port);
				}

				this.getState().setActiveSecurityOptions(option);
				this.getSession().setConnected(true);
				this.getState().setConnected(true);
				this.setResult(Boolean.valueOf(true));
				return;
			} catch (RuntimeException e) {
				this.getSession().resetState();
				if (option == defaultSecurityOption) {
					defaultException = e;
				}

				// The test is on defaultException, not on e. The loop therefore stops early only
				// once the default option's attempt has failed with an SSPIException.
				isSSPIException = TypeCast.isInstanceOf(defaultException, SSPIException.class);
				if (isSSPIException) {
					break;
				}
			}
		}

		// For every option the switch handles, the default is in the order list, so a run where
		// all attempts fail reaches here with that exception, wrapped in an AsposeException.
		if (defaultException != null) {
			throw new AsposeException(defaultException.getMessage(), defaultException);
		}
	}

	private void connectOnce(String host, int port, int securityOption) {
		// A transport left over from an earlier attempt is disposed first, with its errors
		// ignored, so each attempt starts on a fresh connection.
		if (this.getSession().getTransport() != null) {
			try {
				this.getSession().getTransport().dispose();
			} catch (RuntimeException e) {
			}
		}

		this.getSession().log(ByteStrings.decode(new byte[] {}));
		// Each banner line is padded to 150 characters with '<'.
		this.getSession().log(StringHelper.concat(
		        new String[] {
		                        StringHelper.padRight(
		                                StringHelper.format(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Connect to: {0}:{1} SecurityOptions.{2} ",
		                                        new Object[] { host, Integer.valueOf(port),
		                                                EnumExtensions.toString(SecurityOptions.class,
		                                                        securityOption) }),
		                                150, '<'),
		                        ByteStrings.decode(new byte[] {}) }));

		this.getSession()
		        .log(StringHelper.concat(new String[] {
		                StringHelper.padRight(StringHelper.format(
		                        ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Environment version: {0} ",
		                        new Object[] {}), 150, '<'),
		                ByteStrings.decode(new byte[] {}) }));

		this.getSession()
		        .log(StringHelper.concat(new String[] {
		                StringHelper.padRight(StringHelper.format(
		                        ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> OS version: {0} ",
		                        new Object[] { System.getProperty(ByteStrings.decode(new byte[] {})) }), 150, '<'),
		                ByteStrings.decode(new byte[] {}) }));

		this.getSession()
		        .log(StringHelper.concat(new String[] {
		                StringHelper.padRight(StringHelper.format(
		                        ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly title: {0} ",
		                        new Object[] { ConstantStrings.fullPath }), 150, '<'),
		                ByteStrings.decode(new byte[] {}) }));

		this.getSession()
		        .log(StringHelper.concat(new String[] {
		                StringHelper.padRight(StringHelper.format(
		                        ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> Assembly version: {0} ",
		                        new Object[] { "21.2" }), 150, '<'),
		                ByteStrings.decode(new byte[] {}) }));

		this.getSession().log(ByteStrings.decode(new byte[] {}));

		this.getSession().flushLog();
		HostConnector provider;
		// With a proxy the socket is opened to the proxy, and setUpStream then tunnels to the real
		// host and port. provider is then switched to the real host, so certificate validation
		// checks the server's name rather than the proxy's.
		if (this.getState().getProxy() != null)
			provider = new HostConnector(this.getState().getProxy().getAddress(), this.getState().getProxy().getPort());
		else
			provider = new HostConnector(host, port);
		this.getSession().setTransport(this.getSession().open(provider));

		if (this.getState().getProxy() != null) {
			this.getState().getProxy().setUpStream(this.getSession().getTransport().getSocket(), host, port);
			provider = new HostConnector(host, port);
		}

		this.getSession().setEncrypted(false);
		// explicit TLS: read the greeting in plain text, then switch to TLS
		if (securityOption == 1) {
			Pop3ForceLoader errorLoader = new Pop3ForceLoader(this);
			errorLoader.execute();
			// The greeting text is kept for APOP; it is null when the loader gives no result.
			this.greeting = errorLoader.getResult() != null ? errorLoader.getResult().getText() : null;
			Pop3ResultReader reader = new Pop3ResultReader(this);
			reader.execute();
		}

		// Options 1 and 2 both upgrade. Option 2 does so straight after opening, so its greeting
		// is read over TLS below, while option 0 stays in plain text.
		if (securityOption == 1 || securityOption == 2) {
			this.getSession().getTransport().upgradeToSsl(new CertificateValidator(provider.getHost(),
			        this.getSession().getTransport().getStream(), provider, this.getState()));
		}

		// For every option other than 1, the greeting is read here, after any upgrade.
		if (securityOption != 1) {

			Pop3ForceLoader errorLoader = new Pop3ForceLoader(this);
			errorLoader.execute();
			this.greeting = errorLoader.getResult() != null ? errorLoader.getResult().getText() : null;
		}

		// The capability query runs on every attempt, so authentication sees the mechanisms of
		// this connection.
		CapaCommand capabilityCommand = new CapaCommand(this);
		capabilityCommand.execute();
	}

	private void authenticate(String host, int port) {
		// With a zero mechanism mask nothing is tried and nothing is thrown, so the connect
		// succeeds without authenticating.
		if (this.getState().getAuthMechanisms() != 0L) {
			if (this.tryLogin(host, port)) {
				return;
			}

			if (this.tryApop(host, port)) {
				return;
			}

			if (this.tryMechanisms(host, port)) {
				return;
			}

			// When all three methods fail, the throw makes the current security option count as
			// failed in the connect loop.
			throw new Pop3Exception("Authentication failed.");
		}
	}

	private boolean supportsMechanism(AuthenticatorBase mechanism) {
		// A mechanism qualifies only when its bit is set in the server's mask and in the supported
		// mask alike; for example, a server mask of 0x30000000 and a supported mask of 0x10000000
		// leave only the LOGIN bit.
		return (mechanism.getFlag().getValue() & this.getState().getAuthMechanisms()
		        & this.getState().getSupportedMechanisms()) > 0L;
	}

	private boolean tryMechanisms(String host, int port) {
		// Mechanisms are tried in the dictionary's order and the first success wins. Errors from a
		// mechanism's run are swallowed, and its result alone decides.
		for (AuthenticatorBase mechanism : this.getSession().getMechanisms().getValues()) {
			if (this.supportsMechanism(mechanism)) {
				NetworkCredential netCred = this.getState().getCredentials() == null ? null
				        : this.getState().getCredentials().getCredential(host, port,
				                ImapFlag.getFlagName(mechanism.getFlag()));
				if (mechanism.canAuthenticate(netCred)) {
					AuthCommand authCommand = new AuthCommand(this, mechanism);

					try {
						authCommand.execute();
					} catch (Throwable e) {
					}

					if (authCommand.getResult().isSuccess())
						return true;
				}
			}
		}

		return false;
	}

	private boolean tryLogin(String host, int port) {
		// The LOGIN bit sends the user name and then the password as two commands. A rejected user
		// name stops before the password is sent, and any exception gives false so that the next
		// method is tried.
		if ((0x10000000L & this.getState().getAuthMechanisms()
		        & this.getState().getSupportedMechanisms()) == 0L)
			return false;
		NetworkCredential netCred = this.getState().getCredentials() == null ? null
		        : this.getState().getCredentials().getCredential(host, port,
		                Pop3AuthFlag.getMechanismName(Pop3AuthFlag.LOGIN));
		if (netCred != null) {
			try {
				UserCommand userCommand = new UserCommand(this, netCred.getUserName());
				userCommand.execute();
				if (!userCommand.getResult().isSuccess())
					return false;
				PassCommand passCommand = new PassCommand(this, netCred.getPassword());
				passCommand.execute();
				return passCommand.getResult().isSuccess();
			} catch (Throwable e) {
				return false;
			}
		}
		return false;
	}

	private boolean tryApop(String host, int port) {
		if ((0x20000000L & this.getState().getAuthMechanisms()
		        & this.getState().getSupportedMechanisms()) == 0L) {
			return false;
		}
		if (this.getState().getCredentials() == null) {
			return false;
		}
		NetworkCredential netCred = this.getState().getCredentials() == null ? null
		        : this.getState().getCredentials().getCredential(host, port,
		                Pop3AuthFlag.getMechanismName(Pop3AuthFlag.APOP));
		if (netCred == null)
			return false;
		if (StringHelper.isNullOrEmpty(this.greeting))
			return false;
		// the APOP timestamp is the last word of the server greeting
		String[] parts = StringHelper.split(StringHelper.trim(this.greeting), ' ');
		String timestamp = null;
		if (parts != null && parts.length > 0)
			timestamp = parts[parts.length - 1];
		if (StringHelper.isNullOrEmpty(timestamp))
			return false;
		ApopCommand authCommand = new ApopCommand(this, netCred.getUserName(), netCred.getPassword(),
		        timestamp);
		try {
			// Errors are swallowed; the command's result decides success.
			authCommand.execute();
		} catch (Throwable e) {
		}
		return authCommand.getResult().isSuccess();
	}
}
