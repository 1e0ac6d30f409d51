/*
 * Finishes the base PendingTask with its stored value when pendingCount, decremented once by each
 * release or complete call, reaches -1. complete stores its value before decrementing.
 */
package com.aspose.email;

import java.util.concurrent.atomic.AtomicInteger;

class PendingResult extends PendingTask
{
	private Object result;
	private AtomicInteger pendingCount;

	final Object getResult()
	{
		return result;
	}

	final void release()
	{
		tryFinish();
	}

	final void complete(Object result)
	{
		setValue(result);
		tryFinish();
	}

	private void tryFinish()
	{
		if (pendingCount.decrementAndGet() == -1)
		{
			super.finish(getValue());
		}
	}
}
