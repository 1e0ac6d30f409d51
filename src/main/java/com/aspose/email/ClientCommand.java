package com.aspose.email;

/**
 * A one-line protocol command of a client operation whose response the command parses itself:
 * processing the response is parsing the list it holds.
 */
abstract class ClientCommand extends StreamTask
{
	private final String argument;

	protected ClientCommand(String name, boolean singleResponse, ImapSession operation)
	{
		super(name, singleResponse, operation);
		// Without an argument hasArgument() is false; an empty argument counts the same as none.
		this.argument = null;
	}

	protected ClientCommand(String name, boolean singleResponse, ImapSession operation, String argument)
	{
		super(name, singleResponse, operation, argument);
		this.argument = argument;
	}

	/** Whether the command line carries an argument. */
	final boolean hasArgument()
	{
		return argument != null && argument.length() > 0;
	}

	@Override
	public void processResponse()
	{
		// Every response of such a command goes to the list parser, so subclasses only supply
		// parseListResponse.
		parseListResponse();
	}

	/** Parses the response lines. */
	public abstract void parseListResponse();
}
