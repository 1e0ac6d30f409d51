/*
 * Runs one of two IMAP commands on this operation's session: ImapSelectFolderCommand when
 * selectOnly is set, otherwise ImapSelectCommand2. It can be built from a connection, a client, or
 * another session operation.
 */
package com.aspose.email;

class ImapSyncCommand2 extends ImapSessionCommand
{
	private boolean selectOnly;

	public ImapSyncCommand2(ImapSessionCommand operation, boolean selectOnly)
	{
		// The parent operation is used as the session and its connection is copied, so both work
		// over the same connection.
		super(ResourceStringDecoder.decode(new byte[]{}), (ImapSession) operation);

		super.setConnection(operation.getConnection());

		this.selectOnly = selectOnly;
	}

	public ImapSyncCommand2(IConnection connection, boolean selectOnly)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), connection);
		this.selectOnly = selectOnly;
	}

	public ImapSyncCommand2(EmailClient client, boolean selectOnly)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), client);

		this.selectOnly = selectOnly;
	}

	@Override
	void execute()
	{
	
		ImapCommand command = 	selectOnly ? new ImapSelectFolderCommand(this)
							: new ImapSelectCommand2(this);

		command.run();		
	}	
}
