package com.aspose.email.internal.threading;

/** Work to run on a pool thread, given a state object. */
public interface TaskCallback
{
	/**
	 * The state object is passed through as given; its type is up to the caller.
	 */
	void run(Object state);
}
