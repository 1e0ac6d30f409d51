/*
 * Session task holding a username and password; execute builds a CredentialCommand bound to this
 * task as its session and runs it. The two constructors differ only in taking a connection or a
 * client.
 */
package com.aspose.email;

class CredentialTask extends ImapSessionCommand {
	private final String username;
	private final String password;

	public CredentialTask(IConnection connection, String username, String password) {
		super(ByteStrings.decode(new byte[] {}), connection);
		this.username = username;
		this.password = password;
	}

	public CredentialTask(EmailClient client, String username, String password) {
		super(ByteStrings.decode(new byte[] {}), client);
		this.username = username;
		this.password = password;
	}

	@Override
	void execute() {
		CredentialCommand command = new CredentialCommand(this, this.username, this.password);
		command.run();
	}
}
