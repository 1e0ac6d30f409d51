package com.aspose.email.internal.delegates;

import com.aspose.email.internal.async.AsyncDelegates;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/** BeginInvoke and EndInvoke of delegates. */
public final class DelegateHelper
{
	private DelegateHelper()
	{
	}

	public static IAsyncResult beginInvoke(final AsyncInvoker invoker)
	{
		// Only forwards; the returned IAsyncResult is the one to hand to endInvoke.
		return AsyncDelegates.beginInvoke(invoker);
	}

	/** Waits for the call begun on the delegate and throws what it threw. */
	public static void endInvoke(MulticastDelegate target, IAsyncResult asyncResult)
	{
		AsyncDelegates.endInvoke(target, asyncResult);
	}
}
