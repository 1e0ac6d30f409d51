package com.aspose.email;

/** 
 The exception that a cancelled operation throws in the thread that ran it.
*/
class OperationCanceledException extends com.aspose.email.system.exceptions.Exception
{
	public OperationCanceledException()
	{
		// The message used when none is given.
		super("The operation was canceled.");
	}

	public OperationCanceledException(String message)
	{
		super(message);
	}
}
