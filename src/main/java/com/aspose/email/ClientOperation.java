package com.aspose.email;

/**
 * An operation of a mail client session that runs on one connection of the client: the
 * connection is its session, the client that hands out the connections is its status.
 * start() does the work of perform(); operations override either.
 */
abstract class ClientOperation extends ImapSession
{
	protected ClientOperation(String name, ImapConnectionBase connection)
	{
		super(name, connection);
	}

	protected ClientOperation(String name, IConnection connection)
	{
		super(name, connection);
	}

	protected ClientOperation(String name, ImapSession operation)
	{
		super(name, operation);
	}

	protected ClientOperation(String name, EmailClient client)
	{
		super(name, client);
	}

	/** The connection the operation runs on. */
	public ImapConnectionBase getBaseSession()
	{
		return getConnectionBase();
	}

	/** The client that hands out the connections. */
	public ImapCommandTarget getStatus()
	{
		return getPoolBase();
	}

	@Override
	void start()
	{
		// An operation that overrides perform() has it run here; one that overrides start() skips
		// perform(). The default perform() is empty, so an operation that overrides neither does
		// nothing.
		perform();
	}

	/** The work of the operation. */
	void perform()
	{
	}
}
