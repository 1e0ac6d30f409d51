package com.aspose.email;

class ImapSyncCommand2 extends ImapSessionCommand
{
	private boolean selectOnly;

	public ImapSyncCommand2(ImapOperation operation, boolean selectOnly)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), operation.getClient().getConnection());

		super.setConnection(operation);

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
