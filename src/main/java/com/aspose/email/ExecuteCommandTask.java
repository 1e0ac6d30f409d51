/*
 * Runs a fetch as a session command: the constructors store a mailbox, command text and count, and
 * execute hands them to an ImapFetchCommand bound to this task.
 */
package com.aspose.email;

class ExecuteCommandTask extends ImapSessionCommand
{

	private final String mailbox;

	private final String command;

	private final int count;

	public ExecuteCommandTask(IConnection client, String mailbox,
		String command, int count)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), client);

		this.mailbox = mailbox;
		this.command = command;
		this.count = count;
	}

	public ExecuteCommandTask(EmailClient session, String mailbox,
		String command, int count)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), session);

		this.mailbox = mailbox;
		this.command = command;
		this.count = count;
	}

	@Override
	void execute()
	{

			ImapFetchCommand fetch = new ImapFetchCommand(this, 
					this.mailbox, this.command, this.count);
          fetch.run();
          // The fetch's result becomes this task's result only after run returns.
          setResult(fetch.getResult());
	}
}
