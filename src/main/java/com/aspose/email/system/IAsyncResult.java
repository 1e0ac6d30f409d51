package com.aspose.email.system;

import com.aspose.email.system.threading.WaitHandle;

/**
 * The state of an asynchronous operation.
 */
public interface IAsyncResult
{
	boolean isCompleted();

	Object getAsyncState();

	/**
	 * The handle to wait on for the end of the operation.
	 */
	WaitHandle getAsyncWaitHandle();

	boolean getCompletedSynchronously();
}
