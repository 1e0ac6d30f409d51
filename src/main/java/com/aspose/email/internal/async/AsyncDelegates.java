/*
 * Starts a delegate call through an AsyncResult that carries the delegate, the callback and the
 * state. The call is ended only after checking that the result belongs to that same delegate, and
 * then it is waited on.
 */
package com.aspose.email.internal.async;

import com.aspose.email.internal.runtime.AsyncResult;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.ArgumentException;

/** BeginInvoke and EndInvoke of delegates. */
public final class AsyncDelegates
{
	private AsyncDelegates()
	{
	}

	public static IAsyncResult beginInvoke(final DelegateInvocation invocation)
	{
		AsyncResult result = new AsyncResult(invocation.getTarget(), invocation.getCallback(), invocation.getState());
		result.start(new Runnable()
		{
			public void run()
			{
				invocation.run();
			}
		});
		return result;
	}

	/** Waits for the call begun on the delegate and throws what it threw. */
	public static void endInvoke(MulticastDelegate target, IAsyncResult asyncResult)
	{
		// The comparison is by reference, so a result begun on any other delegate instance, or an
		// IAsyncResult of another kind, is refused.
		if (!(asyncResult instanceof AsyncResult) || ((AsyncResult) asyncResult).getAsyncDelegate() != target)
		{
			throw new ArgumentException("The IAsyncResult object was not returned from the corresponding asynchronous method on this class.", "asyncResult");
		}
		((AsyncResult) asyncResult).end();
	}
}
