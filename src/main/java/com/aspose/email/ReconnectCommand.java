/*
 * Drops and reopens the session's connection. It sets the restarting flag, runs a
 * SmtpDefaultCommand on this command, and disposes the transport while ignoring errors. It then
 * runs a ConnectCommand, which tries the security options again and authenticates.
 */
package com.aspose.email;

class ReconnectCommand extends Pop3Command {
	public ReconnectCommand(IConnection connection) {
		super(ByteStrings.decode(new byte[] {}), connection);
	}

	public ReconnectCommand(EmailClient client) {
		super(ByteStrings.decode(new byte[] {}), client);
	}

	public ReconnectCommand(Pop3Command command) {
		super(ByteStrings.decode(new byte[] {}), command);
	}

	// set while the command drops the connection and opens it anew
	private volatile boolean restarting;

	final void setRestarting(boolean value) {
		restarting = value;
	}

	@Override
	void start() {
		this.getSession();
		this.setRestarting(true);
		SmtpDefaultCommand resetCommand = new SmtpDefaultCommand(this);
		resetCommand.execute();

		try {
			// Dispose errors are ignored so that a broken transport does not stop the reconnect.
			this.getSession().getTransport().dispose();
		} catch (RuntimeException e) {
		}

		ConnectCommand connectCommand = new ConnectCommand(this);
		connectCommand.execute();
	}
}
