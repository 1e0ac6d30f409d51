package com.aspose.email.internal.common;

/** GC.SuppressFinalize: the Java runtime needs nothing done, so it does nothing. */
public final class GcHelper
{
	private GcHelper()
	{
	}

	/**
	 * Does nothing with value; any argument, null included, is accepted.
	 */
	public static void suppressFinalize(Object value)
	{
	}
}
