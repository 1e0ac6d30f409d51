package com.aspose.email.internal.delegates;

import com.aspose.email.internal.async.DelegateInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.MulticastDelegate;

/** One asynchronous call of a delegate, with the call named invoke. */
public abstract class AsyncInvoker extends DelegateInvocation
{
	public AsyncInvoker(MulticastDelegate target, AsyncCallback callback, Object state)
	{
		super(target, callback, state);
	}

	public abstract void invoke();

	/**
	 * run is final, so subclasses put the call in invoke and run only forwards to it.
	 */
	@Override
	public final void run()
	{
		invoke();
	}
}
