package com.aspose.email.system.threading;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Locks on objects that can be taken with a timeout and released in another method. These locks
 * exclude other callers of Monitor; they are not the objects' synchronized monitors.
 */
public final class Monitor
{
	/**
	 * Keys compare by equals and hashCode, so equal objects share one lock. An entry goes once its
	 * key is unreachable. WeakHashMap is not thread-safe, so it is used only under
	 * synchronized(LOCKS).
	 */
	private static final Map<Object, ReentrantLock> LOCKS = new WeakHashMap<Object, ReentrantLock>();

	private Monitor()
	{
	}

	private static ReentrantLock lockOf(Object obj)
	{
		if (obj == null)
			throw new ArgumentNullException("obj");
		synchronized (LOCKS)
		{
			ReentrantLock lock = LOCKS.get(obj);
			if (lock == null)
			{
				lock = new ReentrantLock();
				LOCKS.put(obj, lock);
			}
			return lock;
		}
	}

	public static boolean tryEnter(Object obj, int millisecondsTimeout)
	{
		ReentrantLock lock = lockOf(obj);
		try
		{
			// Only -1 waits without limit. Other negative values go to tryLock, which then does
			// not wait.
			return millisecondsTimeout == -1 ? lockAndTrue(lock) : lock.tryLock(millisecondsTimeout, TimeUnit.MILLISECONDS);
		}
		catch (InterruptedException e)
		{
			// Keeps the interrupt flag set and reports that the lock was not taken.
			Thread.currentThread().interrupt();
			return false;
		}
	}

	private static boolean lockAndTrue(ReentrantLock lock)
	{
		lock.lock();
		return true;
	}

	/** Releases the lock; the current thread must hold it. */
	public static void exit(Object obj)
	{
		// If the current thread does not hold the lock, ReentrantLock throws
		// IllegalMonitorStateException.
		lockOf(obj).unlock();
	}
}
