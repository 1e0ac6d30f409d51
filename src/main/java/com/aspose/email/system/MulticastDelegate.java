package com.aspose.email.system;

/**
 * Base of the delegate types declared by callers.
 */
public abstract class MulticastDelegate extends Delegate
{
	private Object[] outRefParams;

	/** Keeps the out and ref arguments of an asynchronous call, for its end to hand back. */
	public void pushOutRefParams(Object[] values)
	{
		// This replaces any earlier values, and the array is kept, not copied.
		outRefParams = values;
	}

	public Object peekOutRefParam(int index)
	{
		// Before any push this gives null. An index outside the pushed array throws.
		return outRefParams == null ? null : outRefParams[index];
	}
}
