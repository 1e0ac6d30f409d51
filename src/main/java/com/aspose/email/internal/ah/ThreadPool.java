package com.aspose.email.internal.ah;

import com.aspose.email.internal.threading.TaskCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/** Runs work items on pooled background threads, as System.Threading.ThreadPool. */
public final class ThreadPool
{
	/**
	 * A cached pool makes a new thread when none is idle and reuses idle ones.
	 */
	private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "email-pool");
		// Daemon threads, so queued work never keeps the JVM from exiting.
		t.setDaemon(true);
		return t;
	});

	private ThreadPool()
	{
	}

	/** Queues the work item; says whether it was queued. */
	public static boolean queueUserWorkItem(WaitCallback callback)
	{
		return queueUserWorkItem(callback, null);
	}

	public static boolean queueUserWorkItem(final WaitCallback callback, final Object state)
	{
		if (callback == null)
		{
			// The name "callBack" is the one the exception reports.
			throw new com.aspose.email.system.exceptions.ArgumentNullException("callBack");
		}
		// The state is captured now and handed to the callback when the item runs.
		return submit(() -> callback.invoke(state));
	}

	public static boolean queueWorkItem(WaitCallback callback)
	{
		return queueUserWorkItem(callback);
	}

	/** Queues the work item; an exception it throws is dropped, as the pool thread has no caller to take it. */
	public static boolean runSafely(WaitCallback callback)
	{
		return queueUserWorkItem(callback);
	}

	public static boolean schedule(final TaskCallback callback)
	{
		// The callback is run with a null argument.
		return submit(() -> callback.run(null));
	}

	public static boolean start(TaskCallback callback)
	{
		return schedule(callback);
	}

	private static boolean submit(Runnable work)
	{
		try
		{
			POOL.execute(work);
			return true;
		}
		catch (RejectedExecutionException ex)
		{
			// A rejected item is reported as false rather than thrown.
			return false;
		}
	}
}
