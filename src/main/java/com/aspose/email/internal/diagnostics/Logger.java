package com.aspose.email.internal.diagnostics;

import java.util.logging.Level;

/** Debug and trace output, as .NET's Debug and Trace: it goes to java.util.logging at the FINE level. */
public final class Logger
{
	/**
	 * Fully qualified, since this class is itself named Logger.
	 */
	private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger(Logger.class.getName());

	private Logger()
	{
	}

	public static void debug(String message)
	{
		LOG.log(Level.FINE, message);
	}
}
