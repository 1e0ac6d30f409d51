package com.aspose.email;

class ImapMonitoringCommand extends ImapSessionCommand
{
	private final ImapMonitorCommand monitor;

	public ImapMonitoringCommand(PooledImapConnection client, String mailboxName, ImapMonitoringEventHandler handler)
	{
		super(ByteStrings.decode(new byte[]{}), client.getProvider().getClient());
		this.setConnection(client);
		monitor = new ImapMonitorCommand(this);
		monitor.setMailboxName(mailboxName);
		monitor.setHandler(handler);
	}

	@Override
	public int getTimeout()
	{
		// Set max timeout for the Monitoring class as 24 hours to never stop.
		// User can abort monitoring by setting Cancelled property.
		return (86400) * 1000;
	}

	@Override
	void execute()
	{
		// Select the mailbox to be observed.
		(new ByteStreamBase(this, monitor.getMailboxName())).run();
		// Get messages from the specified mailbox and keep them in the monitor instance.
		ImapMessageListCommand listCommand = new ImapMessageListCommand(this, null, 0L, false, null, true);
		listCommand.run();
		com.aspose.email.ImapMessageInfoCollection messages = (com.aspose.email.ImapMessageInfoCollection) listCommand.getResult();
		monitor.setMessages(messages);

		while (this.isDone() == false && this.isCanceled() == false)
		{
			// Select the mailbox again before the monitor command is run.
			(new ByteStreamBase(this, monitor.getMailboxName())).run();
			try
			{
				// Start observing.
				monitor.run();
			}
			catch (RuntimeException ex)
			{
				if (monitor.getState() != 6)
				{
					setError(ex);
					return;
				}
			}
			if (monitor.getState() != 6)
			{
				return;
			}
		}
	}

	public final ImapMonitorCommand getMonitor()
	{
		return monitor;
	}

}
