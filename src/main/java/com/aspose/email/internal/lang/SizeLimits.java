package com.aspose.email.internal.lang;

import com.aspose.email.system.exceptions.OutOfMemoryException;

/** The refusal of inputs too large to convert: callers check the size and call check past their limit. */
public final class SizeLimits
{
	private SizeLimits()
	{
	}

	/** Throws: the input is past the size that can be converted. */
	public static void check()
	{
		// Never returns normally, so code after a call to it is not reached.
		throw new OutOfMemoryException("Insufficient memory to continue the execution of the program.");
	}
}
