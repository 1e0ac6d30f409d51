package com.aspose.email.internal.diagnostics;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Debug and trace output, as .NET's Debug and Trace: it goes to java.util.logging at the FINE level. */
public final class DebugLog
{
	private static final Logger LOG = Logger.getLogger(DebugLog.class.getName());

	private DebugLog()
	{
	}

	public static void writeLine(String message)
	{
		// Messages are dropped unless this class's logger is enabled at FINE or below.
		LOG.log(Level.FINE, message);
	}

	public static void write(String message)
	{
		LOG.log(Level.FINE, message);
	}

	public static void report(String message)
	{
		LOG.log(Level.FINE, message);
	}

	public static void log(String message)
	{
		LOG.log(Level.FINE, message);
	}

	public static void logFormat(String format, String arg)
	{
		// The text is formatted even when FINE is off, since it is built before log is called.
		LOG.log(Level.FINE, com.aspose.email.internal.b.StringHelper.format(format, arg));
	}

	public static void writeValue(int value)
	{
		LOG.log(Level.FINE, Integer.toString(value));
	}
}
