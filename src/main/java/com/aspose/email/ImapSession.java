package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Collection;

abstract class ImapSession extends BaseCommand
{
	private final Object lock = new Object();

	/// <summary>
	/// Gets or sets a value indicating whether this instance is done.
	/// </summary>
	protected boolean done;

	/// <summary>
	/// Initializes a new instance of the <see cref="T:ImapSession"/> class.
	/// </summary>
	protected ImapSession(String methodName, EmailClient client)
	{
		super(methodName, client);
	}

	protected ImapSession(String methodName, IConnection connection)
	{
		super(methodName, connection);
	}

	protected ImapSession(String methodName, ImapConnectionBase connection)
	{
		super(methodName, connection);
	}

	protected ImapSession(String methodName, ImapSession session)
	{
		super(methodName, session);
	}

	abstract void start();

	private final Event<EventHandler> completedEvent = new CompletedEvent(this);
	EventHandler completed;

	/// <summary>
	/// Adds a completed handler.
	/// </summary>
	/// <param name="handler">The handler.</param>
	public void addCompletedHandler(EventHandler handler)
	{
		synchronized (this.lock)
		{
			this.completedEvent.add(handler);
		}
	}

	final boolean isDone()
	{
		return done;
	}

	final void setDone(boolean value)
	{
		done = value;
	}

	// whether the session goes on past the errors of single items, how it runs (0 as it finds best,
	// 1 one item after another), and its own timeout in milliseconds (-1: the client's)
	private volatile boolean errorTolerant;
	private volatile int executionMode;
	private volatile int timeout = -1;

	final boolean isErrorTolerant()
	{
		return errorTolerant;
	}

	final void setErrorTolerant(boolean value)
	{
		errorTolerant = value;
	}

	final int getExecutionMode()
	{
		return executionMode;
	}

	final void setExecutionMode(int value)
	{
		executionMode = value;
	}

	@Override
	public int getTimeout()
	{
		return timeout >= 0 ? timeout : super.getTimeout();
	}

	public void setTimeout(int value)
	{
		timeout = value;
	}

	final com.aspose.email.system.TimeSpan getTimeoutSpan()
	{
		return com.aspose.email.system.TimeSpan.fromMilliseconds(getTimeout());
	}

	protected boolean hasItems(Iterable<?> collection)
	{
		if (collection instanceof Collection)
		{
			return ((Collection<?>) collection).size() > 0;
		}
	    else if (!collection.iterator().hasNext())
	    {
	    	return false;
	    }
	    else 
	    {
	    	return true;
	    }
	}

	/// <summary>
	/// Invokes Completed event.
	/// </summary>
	@Override
	public void raiseCompleted()
	{
		if (this.isCanceled())
		{
			return;
		}

		setCompleted(true);

		synchronized (this.lock)
		{
			this.completed.invoke(this, new EventArgs());
		}

		this.getOwner().release(this);
	}
}
