package com.aspose.email.internal.ah;

/** A thread that runs a {@link ThreadStart}, as System.Threading.Thread. */
public class WorkerThread
{
	private final Thread thread;

	public WorkerThread(ThreadStart start)
	{
		this.thread = new Thread(start);
	}

	public void setDaemon(boolean value)
	{
		this.thread.setDaemon(value);
	}

	public void start()
	{
		this.thread.start();
	}

	/** Waits until the thread ends. */
	public void join()
	{
		boolean interrupted = false;
		while (true)
		{
			try
			{
				this.thread.join();
				break;
			}
			catch (InterruptedException ex)
			{
				// An interrupt does not end the wait. It is noted and restored once the thread has
				// ended, so the caller still sees it.
				interrupted = true;
			}
		}
		if (interrupted)
		{
			Thread.currentThread().interrupt();
		}
	}

	/** Waits at most the given milliseconds; says whether the thread ended. */
	public boolean join(int millisecondsTimeout)
	{
		try
		{
			// Thread.join takes 0 as "wait without end", so INFINITE maps to it. Any other
			// negative value makes join throw.
			this.thread.join(millisecondsTimeout == Timeout.INFINITE ? 0 : millisecondsTimeout);
		}
		catch (InterruptedException ex)
		{
			// An interrupt ends the wait early. The flag is restored and the result says whether
			// the thread ended.
			Thread.currentThread().interrupt();
		}
		return !this.thread.isAlive();
	}

	public boolean isAlive()
	{
		return this.thread.isAlive();
	}

	/** Asks the thread to stop: Java has no forced abort, the thread is interrupted. */
	public void abort()
	{
		this.thread.interrupt();
	}
}
