package com.aspose.email.internal.diagnostics;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Debug and trace output, as .NET's Debug and Trace: it goes to java.util.logging at the FINE level. */
public final class TraceLog
{
	private static final Logger LOG = Logger.getLogger(TraceLog.class.getName());

	private TraceLog()
	{
	}

	public static void write(String message)
	{
		// Dropped unless this class's logger is enabled at FINE or below.
		LOG.log(Level.FINE, message);
	}
}
