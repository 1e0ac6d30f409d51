package com.aspose.email.internal.diagnostics;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Debug and trace output, as .NET's Debug and Trace: it goes to java.util.logging at the FINE level. */
public final class DiagnosticLog
{
	private static final Logger LOG = Logger.getLogger(DiagnosticLog.class.getName());

	private DiagnosticLog()
	{
	}

	public static void warn(String message)
	{
		// Logged at WARNING, which the default java.util.logging setup prints.
		LOG.log(Level.WARNING, message);
	}
}
