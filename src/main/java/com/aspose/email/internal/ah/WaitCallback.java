package com.aspose.email.internal.ah;

/** Work for the thread pool, given a state object, as System.Threading.WaitCallback. */
public interface WaitCallback
{
	/**
	 * Receives the state object given when the work was queued or the timer was made.
	 */
	void invoke(Object state);
}
