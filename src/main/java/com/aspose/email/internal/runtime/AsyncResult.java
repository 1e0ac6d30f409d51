package com.aspose.email.internal.runtime;

import com.aspose.email.internal.ah.ManualResetEvent;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.threading.WaitHandle;

/**
 * A delegate call running on its own thread, as the IAsyncResult of .NET's BeginInvoke: it
 * completes, lets waiters go, then calls back; end rethrows what the call threw.
 */
public class AsyncResult implements IAsyncResult
{
	private final MulticastDelegate asyncDelegate;
	private final AsyncCallback callback;
	private final Object state;
	private final ManualResetEvent done = new ManualResetEvent(false);
	private volatile boolean completed;
	private volatile Throwable error;

	public AsyncResult(MulticastDelegate asyncDelegate, AsyncCallback callback, Object state)
	{
		this.asyncDelegate = asyncDelegate;
		this.callback = callback;
		this.state = state;
	}

	/** Runs the call on a new daemon thread. */
	public void start(final Runnable call)
	{
		Thread t = new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					call.run();
				}
				catch (Throwable e)
				{
					// Everything the call throws, Error included, is kept for end instead of being
					// lost with the thread.
					error = e;
				}
				// Completed is set and waiters released before the callback, so a callback that
				// calls end does not block.
				completed = true;
				done.set();
				if (callback != null)
				{
					callback.invoke(AsyncResult.this);
				}
			}
		});
		// A daemon thread does not keep the JVM alive if the call never returns.
		t.setDaemon(true);
		t.start();
	}

	/** Waits for the call and throws what it threw. */
	public void end()
	{
		done.waitOne();
		if (error instanceof RuntimeException)
		{
			throw (RuntimeException) error;
		}
		if (error instanceof Error)
		{
			throw (Error) error;
		}
		// A checked exception is wrapped unchecked, keeping its message and cause.
		if (error != null)
		{
			throw new com.aspose.email.system.exceptions.InvalidOperationException(error.getMessage(), error);
		}
	}

	public MulticastDelegate getAsyncDelegate()
	{
		return asyncDelegate;
	}

	public boolean isCompleted()
	{
		return completed;
	}

	public Object getAsyncState()
	{
		return state;
	}

	public WaitHandle getAsyncWaitHandle()
	{
		return done;
	}

	public boolean getCompletedSynchronously()
	{
		return false;
	}
}
