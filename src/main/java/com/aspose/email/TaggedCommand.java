package com.aspose.email;

/// A command that is written with its tag, its name and an argument on the connection of its session.
abstract class TaggedCommand extends AsyncOperation
{
	protected final String argument;

	protected TaggedCommand(String name, ImapSession session, String argument)
	{
		super(name, session, null);
		// Kept as given, null included, and getArguments returns it unchanged.
		this.argument = argument;
	}

	@Override
	public String getArguments()
	{
		return argument;
	}

	/// The connection the command is written on.
	public ImapConnectionBase getBaseSession()
	{
		return getConnectionBase();
	}
}
