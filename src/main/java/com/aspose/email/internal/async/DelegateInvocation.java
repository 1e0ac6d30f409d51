package com.aspose.email.internal.async;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.MulticastDelegate;

/** One asynchronous call of a delegate: the delegate, the callback and the state, and the call itself. */
public abstract class DelegateInvocation
{
	private final MulticastDelegate target;
	private final AsyncCallback callback;
	private final Object state;

	public DelegateInvocation(MulticastDelegate target, AsyncCallback callback, Object state)
	{
		this.target = target;
		this.callback = callback;
		this.state = state;
	}

	/**
	 * The call itself; beginInvoke hands its target, callback and state to the AsyncResult.
	 */
	public abstract void run();

	public MulticastDelegate getTarget()
	{
		return target;
	}

	public AsyncCallback getCallback()
	{
		return callback;
	}

	public Object getState()
	{
		return state;
	}
}
