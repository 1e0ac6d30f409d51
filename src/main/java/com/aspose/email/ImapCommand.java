package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ah.ManualResetEvent;

abstract class ImapCommand extends AsyncOperation
{
	private volatile String tag;
	private volatile ImapResponse lastStatus;

	// the line end (CRLF) that ends a command line, under the names the commands use
	protected static final byte[] newLine = lineEnding;
	protected static final byte[] lineTerminator = lineEnding;
	protected static final byte[] terminator = lineEnding;

	// signalled each time responses have been handed to the command and read; a command that waits
	// for an answer while it is still sending (a continuation, a part) resets it before it sends
	protected final ManualResetEvent responseEvent = new ManualResetEvent(true);

	protected ImapCommand(String methodName, ImapSession session)
	{
		this(methodName, session, null);
	}

	protected ImapCommand(String methodName, ImapSession session, String folderName)
	{
		super(methodName, session, folderName);
	}

	// the command's tag, made by the pipeline when it is first asked for
	@Override
	public String getTag()
	{
		if (StringHelper.isNullOrEmpty(this.tag))
		{
			this.tag = ((ImapRequestPipeline) this.getConnection().getResponder()).nextTag();
		}

		return this.tag;
	}

	public ImapResponse getLastStatus()
	{
		return lastStatus;
	}

	public ImapResponse[] getResponses()
	{
		return TypeCast.cast(super.getResults(), ImapResponse[].class);
	}

	final void setResponses(ImapResponse[] value)
	{
		this.setResults(value);
	}

	/** The connection the command is written to. */
	public ImapConnectionBase getTransport()
	{
		return getConnection();
	}

	/** Runs the command and waits for its completion. */
	public final void process()
	{
		run();
	}

	/** Whether a literal of a response that can't be put in its text is skipped; no command skips them unless it says so. */
	public boolean ignoresLiteralErrors()
	{
		return false;
	}

	// the connection is the IMAP session (its state, selected folder and capabilities); the pool of
	// the client holds the state that all its sessions share
	public PooledImapConnection getSession()
	{
		return (PooledImapConnection) this.getConnection();
	}

	public ConnectionPool getSessionState()
	{
		return (ConnectionPool) this.getConnection().getPool();
	}

	/** The tagged status response that ended the answer to the command (its text carries response codes). */
	public ImapResponse getResponse()
	{
		return getLastStatus();
	}

	/** What follows the command name on the command line; commands with arguments override either name. */
	public String buildArgument()
	{
		return buildArguments();
	}

	public String buildArguments()
	{
		return buildCommandText();
	}

	public String buildCommandText()
	{
		return getCommandText();
	}

	public String getCommandText()
	{
		return getMailbox();
	}

	/** The argument the command was made with (a mailbox, a quota root, a destination), or null. */
	public String getMailbox()
	{
		return super.getTag();
	}

	@Override
	public String getArguments()
	{
		return buildArgument();
	}

	/** Reads the responses: they are checked; commands that take values from them override one of the steps. */
	@Override
	public void processResponse()
	{
		readResponse();
		loadResult();
	}

	@Override
	public void handleResponses()
	{
		try
		{
			super.handleResponses();
		}
		finally
		{
			responseEvent.set();
		}
	}

	public void readResponse()
	{
		handleResponse();
	}

	public void handleResponse()
	{
		parseResponse();
	}

	public void parseResponse()
	{
		parseResponses();
	}

	public void parseResponses()
	{
		verify();
	}

	@Override
	public void send()
	{
		try
		{
			ByteWriter writer = new ByteWriter();
			writer.appendString(this.getTag());
			writer.appendChar(' ');
			writer.appendString(getCommandName());

			if (!StringHelper.isNullOrEmpty(getArguments()))
			{
				writer.appendChar(' ');
				writer.appendString(getArguments());
			}

			writer.appendBytes(lineEnding);
			this.getConnection().write(writer.toByteArray());
		}
		catch (RuntimeException e)
		{
			throw new ImapException(
				"An error has arisen while command is sent.", e);
		}
		finally
		{
			setSent(true);
		}
	}

	@Override
	public void verify()
	{
		checkResponses(6);
	}

	public void checkResponses(int errorMask)
	{
		if (getResponses() == null || getResponses().length == 0)
		{
			throw new ImapException("Empty response was received");
		}

		for (ImapResponse response : getResponses())
		{
			switch (response.getLevel())
			{
				case 1:
					if (response.getIndex() == 16)
					{
						throw new ImapException(
							response.getIndex(), response.getRaw());
					}

					break;
				case 2:
					this.lastStatus = response;
					if ((response.getIndex() & errorMask) != 0)
					{
						throw new ImapException(
							response.getIndex(), response.getRaw());
					}

					break;
				default:
					break;
			}
		}
	}
}
