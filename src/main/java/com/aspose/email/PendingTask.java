package com.aspose.email;

/**
 * A pending asynchronous piece of work: it holds its value until it is finished with its outcome,
 * and wakes the threads that wait on it.
 */
class PendingTask
{
	private volatile Object value;
	private volatile boolean finished;

	final Object getValue()
	{
		return value;
	}

	final void setValue(Object value)
	{
		this.value = value;
	}

	void finish(Object outcome)
	{
		// The value and the finished flag are set under the lock before notifyAll, so a woken
		// waiter sees both.
		synchronized (this)
		{
			this.value = outcome;
			this.finished = true;
			notifyAll();
		}
	}
}
