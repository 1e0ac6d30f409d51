package com.aspose.email.internal.b;

import java.util.Locale;

/** Facts about the platform the code runs on, as System.Environment tells them. */
public final class PlatformInfo
{
	private static final PlatformInfo CURRENT = new PlatformInfo();

	private PlatformInfo()
	{
	}

	public static PlatformInfo getInstance()
	{
		return CURRENT;
	}

	public static PlatformInfo getCurrent()
	{
		return CURRENT;
	}

	/** The line break of the platform, as Environment.NewLine. */
	public static String getNewLine()
	{
		return System.lineSeparator();
	}

	public static String newLine()
	{
		return getNewLine();
	}

	public static String getLineSeparator()
	{
		return getNewLine();
	}

	public static String lineSeparator()
	{
		return getNewLine();
	}

	public static String getSeparator()
	{
		return getNewLine();
	}

	public static String getPlatformName()
	{
		return "Java";
	}

	/** The user agent the Java runtime sends by default. */
	public static String getUserAgent()
	{
		// If java.version is unset, the text reads "Java/null".
		return "Java/" + System.getProperty("java.version");
	}

	/** The operating system family as an {@link OperatingSystemType} value. */
	public int getPlatformId()
	{
		// A missing os.name reads as empty and so counts as Unix. The root-locale lowercase lets
		// "Windows 10" and "Mac OS X" match.
		String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
		if (os.startsWith("windows"))
		{
			return OperatingSystemType.Win32NT;
		}
		if (os.startsWith("mac"))
		{
			return OperatingSystemType.MacOSX;
		}
		// Every family that is neither Windows nor Mac reports Unix.
		return OperatingSystemType.Unix;
	}

	public int getOsType()
	{
		return getPlatformId();
	}

	public String getOsVersion()
	{
		// Null when the os.version property is not set.
		return System.getProperty("os.version");
	}
}
