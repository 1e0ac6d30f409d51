package com.aspose.email.system.threading;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Something a thread can wait on until it is signaled.
 */
public abstract class WaitHandle implements IDisposable
{
	public static final int WaitTimeout = 258;

	private final Object lock = new Object();
	private boolean signaled;

	/** A handle that is signaled and stays so. */
	public static WaitHandle signaled()
	{
		WaitHandle handle = new WaitHandle()
		{
		};
		handle.setSignaled(true);
		return handle;
	}

	protected final void setSignaled(boolean value)
	{
		synchronized (lock)
		{
			signaled = value;
			// Only a set signal wakes waiters; clearing it needs no notify.
			if (value)
				lock.notifyAll();
		}
	}

	protected final boolean isSignaled()
	{
		synchronized (lock)
		{
			return signaled;
		}
	}

	/** Called after a wait succeeds; an auto-reset handle clears its signal here. */
	protected void onWaitCompleted()
	{
	}

	public boolean waitOne()
	{
		return waitOne(-1L);
	}

	public boolean waitOne(int millisecondsTimeout)
	{
		return waitOne((long) millisecondsTimeout);
	}

	/** Waits until signaled or until the timeout (-1: no timeout) runs out; says whether it was signaled. */
	public boolean waitOne(long millisecondsTimeout)
	{
		if (millisecondsTimeout < -1)
			throw new ArgumentOutOfRangeException("millisecondsTimeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		// The deadline is used only when the timeout is not -1.
		long deadline = System.currentTimeMillis() + millisecondsTimeout;
		synchronized (lock)
		{
			// Rechecked after every wake, covering spurious wakeups and a signal already cleared
			// by another waiter's onWaitCompleted.
			while (!signaled)
			{
				// Object.wait(0) waits without limit. For example, a timeout of 100 ms with 40 ms
				// passed waits 60 ms more.
				long wait = millisecondsTimeout == -1 ? 0 : deadline - System.currentTimeMillis();
				// A timeout of 0 on an unsignaled handle returns false at once.
				if (millisecondsTimeout != -1 && wait <= 0)
					return false;
				try
				{
					lock.wait(wait);
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
					return false;
				}
			}
			// Runs while holding the lock, so an auto-reset clear happens before any other waiter
			// can see the signal.
			onWaitCompleted();
			return true;
		}
	}

	public void close()
	{
	}

	public void dispose()
	{
		close();
	}
}
