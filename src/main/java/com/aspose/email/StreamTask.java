package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/**
 * A command of a line protocol (POP3, SMTP) that goes through a request pipeline: it writes its
 * command line, then the pipeline hands it the response lines (one, or several when the answer is
 * a multi-line one) and it checks and takes its result from them.
 * Sending runs onStart, which writes the line (execute runs the whole command); processing a response runs verify, checkResponse,
 * parseResponse, loadResult, writeContent and afterExecute. Commands override the steps they need.
 */
abstract class StreamTask extends AsyncOperation
{
	/** The text that ends a command line. */
	protected final String suffix = "\r\n";
	/**
	 * The same line end as suffix, reachable without an instance.
	 */
	protected static final String lineEnding = "\r\n";

	private final boolean singleResponse;
	private final String argument;

	protected StreamTask(String name, ImapSession session)
	{
		// Multi-line by default, with no argument.
		this(name, false, session, null);
	}

	protected StreamTask(String name, boolean singleResponse, ImapSession session)
	{
		this(name, singleResponse, session, null);
	}

	protected StreamTask(String name, boolean singleResponse, ImapSession session, String argument)
	{
		super(name, session, null);
		this.singleResponse = singleResponse;
		this.argument = argument;
	}

	protected StreamTask(String name, boolean singleResponse, IConnection connection, String argument)
	{
		super(name, connection, null);
		this.singleResponse = singleResponse;
		this.argument = argument;
	}

	@Override
	public String getArguments()
	{
		return argument;
	}

	/** The command line without its end: the command name and, when there is one, the argument. */
	final String getCommandText()
	{
		// A null or empty argument sends the bare name, with no trailing space.
		if (StringHelper.isNullOrEmpty(argument))
		{
			return getCommandName();
		}
		// Example: name "LIST" with argument "2" gives "LIST 2".
		return getCommandName() + " " + argument;
	}

	/** The connection the command writes to (SMTP commands call it their transport or session). */
	public ImapConnectionBase getTransport()
	{
		// getTransport and getSession return the same connection under the names different
		// commands use.
		return getConnectionBase();
	}

	public ImapConnectionBase getSession()
	{
		return getConnectionBase();
	}

	/** The POP3 connection manager the command runs for. */
	final Pop3ConnectionManager getManager()
	{
		// The cast holds only when the pool is a Pop3ConnectionManager. Otherwise it throws
		// ClassCastException.
		return (Pop3ConnectionManager) getPoolBase();
	}

	/** A single-line command is answered by one line; a multi-line one by lines up to the end mark. The flag the
	 * commands are made with tells the single-line ones (LIST with a number: true; LIST, UIDL, TOP: false). */
	@Override
	public boolean isSingleResponse()
	{
		return singleResponse;
	}

	// ---- responses

	@Override
	public ChunkBuffer[] getResults()
	{
		return TypeCast.cast(super.getResults(), ChunkBuffer[].class);
	}

	final void setResponses(ChunkBuffer[] value)
	{
		setResults(value);
	}

	final ChunkBuffer[] getResponses()
	{
		return getResults();
	}

	final ChunkBuffer[] getResponseLines()
	{
		return getResults();
	}

	final ChunkBuffer[] getChunks()
	{
		return getResults();
	}

	// ---- sending

	@Override
	public void send()
	{
		// Sending only starts the command. The response is handled later by processResponse.
		onStart();
	}

	/** Starts the command: by default it writes its command line. */
	public void onStart()
	{
		writeLine();
	}

	/** Runs the command as its callers do: sent through the pipeline, its response waited for, its failure thrown. */
	@Override
	public void execute()
	{
		run();
	}

	/** Writes the command line to the connection. */
	final void writeLine()
	{
		// setSent runs in finally, so a failed write still marks the command sent before the
		// exception propagates.
		try
		{
			ByteWriter writer = new ByteWriter();
			writer.appendString(getCommandText());
			// The line and its end go out in one writeAll.
			writer.appendString(suffix);
			getConnectionBase().writeAll(writer.toByteArray());
		}
		finally
		{
			setSent(true);
		}
	}

	// ---- processing the response

	@Override
	public void processResponse()
	{
		// Order matters: a failure thrown by checkResponse stops parsing, loading and content
		// writing.
		verify();
		checkResponse();
		parseResponse();
		loadResult();
		writeContent();
		afterExecute();
	}

	/** Throws when the response tells of a failure. */
	public void checkResponse()
	{
	}

	/** Reads what the command asked for from the response lines. */
	public void parseResponse()
	{
	}

	/** Writes the content the response carried to where the command keeps it. */
	public void writeContent()
	{
	}

	/** Called when the response has been processed. */
	public void afterExecute()
	{
	}
}
