package com.aspose.email.internal.lang;

/** The line end of the platform, as .NET's Environment.NewLine. */
public final class Environment
{
	private Environment()
	{
	}

	public static String newLine()
	{
		// "\r\n" on Windows and "\n" elsewhere, so text written with it differs by platform.
		return System.lineSeparator();
	}
}
