package com.aspose.email.internal.core;

/** GC.SuppressFinalize and friends: the Java runtime needs nothing done, so they do nothing. */
public final class DisposeHelper
{
	private DisposeHelper()
	{
	}

	/**
	 * Both methods are empty; calling them has no effect on any object.
	 */
	public static void initialize()
	{
	}

	public static void suppressFinalize(Object value)
	{
	}
}
