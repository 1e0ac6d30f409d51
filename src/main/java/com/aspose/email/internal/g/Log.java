package com.aspose.email.internal.g;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Debug and trace output, as .NET's Debug and Trace: it goes to java.util.logging at the FINE level. */
public final class Log
{
	private static final Logger LOG = Logger.getLogger(Log.class.getName());

	private Log()
	{
	}

	public static void warn(String message)
	{
		// Logged at WARNING, which the default logging setup prints.
		LOG.log(Level.WARNING, message);
	}
}
