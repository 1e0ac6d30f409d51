package com.aspose.email.internal.delegates;

import com.aspose.email.internal.runtime.AsyncResult;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.ArgumentException;

/** BeginInvoke and EndInvoke of delegates. */
public final class DelegateHelper
{
	private DelegateHelper()
	{
	}

	public static IAsyncResult beginInvoke(final AsyncInvoker invoker)
	{
		AsyncResult result = new AsyncResult(invoker.getTarget(), invoker.getCallback(), invoker.getState());
		result.start(new Runnable()
		{
			public void run()
			{
				invoker.invoke();
			}
		});
		return result;
	}

	/** Waits for the call begun on the delegate and throws what it threw. */
	public static void endInvoke(MulticastDelegate target, IAsyncResult asyncResult)
	{
		if (!(asyncResult instanceof AsyncResult) || ((AsyncResult) asyncResult).getAsyncDelegate() != target)
		{
			throw new ArgumentException("The IAsyncResult object was not returned from the corresponding asynchronous method on this class.", "asyncResult");
		}
		((AsyncResult) asyncResult).end();
	}
}
