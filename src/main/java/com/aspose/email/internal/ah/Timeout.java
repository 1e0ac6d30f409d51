package com.aspose.email.internal.ah;

/** Timeout values, as System.Threading.Timeout. */
public final class Timeout
{
	/**
	 * No instances; the class only holds constants.
	 */
	private Timeout()
	{
	}

	/** Waits without end; given to a timer, stops it. */
	public static final int INFINITE = -1;
}
