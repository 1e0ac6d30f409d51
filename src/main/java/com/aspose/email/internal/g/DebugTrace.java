package com.aspose.email.internal.g;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Debug and trace output, as .NET's Debug and Trace: it goes to java.util.logging at the FINE level. */
public final class DebugTrace
{
	private static final Logger LOG = Logger.getLogger(DebugTrace.class.getName());

	private DebugTrace()
	{
	}

	public static void writeLine(String message)
	{
		// Dropped unless this class's logger is enabled at FINE or below.
		LOG.log(Level.FINE, message);
	}
}
