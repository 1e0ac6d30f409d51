package com.aspose.email;

import com.aspose.email.system.IAsyncResult;

/**
 * One protocol command that goes through a request pipeline: the send task sends it, the receive
 * task hands it its responses, then it is completed and whoever waits for it goes on. The state
 * that all operations share (name, connection, error, canceled, completed, timeout) is BaseCommand's.
 */
abstract class AsyncOperation extends BaseCommand
{
	/** The line end that ends every command line. */
	protected static final byte[] lineEnding = new byte[] {13, 10};
	protected static final String lineEnd = "\r\n";

	private final String tag;
	private final Object sendLock = new Object();
	private volatile Object[] results;
	private volatile boolean sent;
	private volatile boolean sending;
	private volatile boolean waitingForResponse = true;
	private volatile boolean timedOut;

	protected AsyncOperation(String commandName, ImapSession session, String tag)
	{
		super(commandName, session);
		this.tag = tag;
	}

	protected AsyncOperation(String commandName, IConnection connection, String tag)
	{
		super(commandName, connection);
		this.tag = tag;
	}

	/** The tag the command was made with; commands that make their own tag override this. */
	public String getTag()
	{
		return tag;
	}

	/** What follows the command name on the command line; none unless a command says so. */
	public String getArguments()
	{
		return null;
	}

	// ---- sending

	/** Called before the command is sent; commands that must look at the session first override it. */
	public void prepare()
	{
	}

	/** Called after each step of sending or receiving; commands that move through stages override it. */
	public void updateState()
	{
	}

	/** Writes the command to the connection. */
	public abstract void send();

	public void sendCommand()
	{
		send();
	}

	public final boolean isSent()
	{
		return isFinished();
	}

	/** Whether all of the command has been written; commands sent in several stages say so themselves. */
	public boolean isFinished()
	{
		return sent;
	}

	final void setSent(boolean value)
	{
		sent = value;
	}

	final void setCommandSent(boolean value)
	{
		sent = value;
	}

	public final void enterSend()
	{
		synchronized (sendLock)
		{
			sending = true;
		}
	}

	public final void exitSend()
	{
		synchronized (sendLock)
		{
			sending = false;
		}
	}

	public final void enterStage()
	{
		enterSend();
	}

	public final void exitStage()
	{
		exitSend();
	}

	// ---- receiving

	final void setWaitingForResponse(boolean value)
	{
		waitingForResponse = value;
	}

	/**
	 * Blocks until the command has been completed; past the timeout it is timed out and throws.
	 * Nothing is awaited before the command is sent (the POP3 send loop calls it before each send).
	 */
	public void waitForResponse()
	{
		if (!waitingForResponse || isCompleted() || !isSent())
		{
			return;
		}
		if (!waitForCompletion())
		{
			timedOut = true;
			throw getErrorInfo();
		}
	}

	/** Called before the responses are read; commands that read in a special way override it. */
	public void prepareReceive()
	{
	}

	/** Whether one response line ends the answer to this command. */
	public boolean isSingleResponse()
	{
		return false;
	}

	/** The responses the command was handed (an array); commands whose result has the same name narrow it. */
	public Object getResults()
	{
		return results;
	}

	final void setResults(Object[] value)
	{
		results = value;
	}

	/** Checks the responses and takes the result from them. */
	public void processResponse()
	{
		verify();
		loadResult();
	}

	public void handleResponses()
	{
		processResponse();
	}

	/** Throws when the responses tell of a failure. */
	public void verify()
	{
	}

	/** Takes the result of the command from its responses. */
	public void loadResult()
	{
	}

	// ---- completion

	public final boolean isTimedOut()
	{
		return timedOut;
	}

	public final void setTimedOut(boolean value)
	{
		timedOut = value;
	}

	/** Whether the command has been completed, with or without error. */
	public final boolean isComplete()
	{
		return isCompleted();
	}

	/**
	 * Marks the command completed once it is finished (all its stages sent), or has failed or been
	 * canceled: whoever waits for it goes on and whoever began it is called back. The pipelines call
	 * it after every batch of replies, so a staged command is kept going after a continuation.
	 */
	public void complete()
	{
		if (!isCompleted() && (isFinished() || getErrorInfo() != null || isCanceled() || timedOut))
		{
			raiseCompleted();
		}
	}

	public final void signalCompletion()
	{
		complete();
	}

	/** Throws the error the command failed with, if any. */
	public final void throwIfFailed()
	{
		throwIfError();
	}

	public final void checkError()
	{
		throwIfError();
	}

	/** Hands the command to its connection and goes on at once (pipelining); endAsync waits for it. */
	public final IAsyncResult submitAsync()
	{
		ImapConnectionBase target = ensureConnection();
		if (target == null)
		{
			throw new AsposeInvalidOperationException("There is no connection to run the operation on.");
		}
		target.submit(this);
		return this;
	}

	/** Waits until the command handed on by submitAsync is completed, and throws its failure. */
	public final void endAsync(IAsyncResult result)
	{
		BaseCommand command = (BaseCommand) result;
		if (!command.isCompleted())
		{
			command.waitForCompletion();
		}
		command.throwIfError();
	}

	/** Called by a pipeline without pipelining after the command is sent: waits for its response, as waitForResponse. */
	public void release()
	{
		waitForResponse();
	}

	/** Frees what the command holds; commands that hold events or streams override it. */
	public void dispose()
	{
	}
}
