/*
 * Session command that, when run, issues one protocol command carrying the stored name, passing
 * itself as that command's session.
 */
package com.aspose.email;

class ConnectionCommand extends ImapSessionCommand {
	private final String name;

	public ConnectionCommand(IConnection i, String name) 
	{
		super(zblb.a(new byte[]{}), i);
		this.name = name;
	}

	public ConnectionCommand(EmailClient client, String name) {
		super(zblb.a(new byte[]{}), client);
		this.name = name;
	}

	@Override
	void run() 
	{
		ProtocolCommand command = new ProtocolCommand(this, name);
		command.execute();
	}
}
