package com.aspose.email.internal.g;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Debug and trace output, as .NET's Debug and Trace: it goes to java.util.logging at the FINE level. */
public final class Diagnostics
{
	private static final Logger LOG = Logger.getLogger(Diagnostics.class.getName());

	private Diagnostics()
	{
	}

	public static void report(String message)
	{
		// Dropped unless this class's logger is enabled at FINE or below.
		LOG.log(Level.FINE, message);
	}
}
