package com.aspose.email.system;

/**
 * Called when an asynchronous operation completes.
 */
public abstract class AsyncCallback extends MulticastDelegate
{
	/**
	 * Receives the IAsyncResult of the operation that completed.
	 */
	public abstract void invoke(IAsyncResult ar);
}
