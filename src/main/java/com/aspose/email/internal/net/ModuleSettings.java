package com.aspose.email.internal.net;

/**
 * The module configuration of the application, as .NET reads it from the application's config
 * file. A Java application has no such file, so there is no default source and nothing to load.
 */
public final class ModuleSettings
{
	private ModuleSettings()
	{
	}

	/** The configuration source of the application: none. */
	public static String getDefaultSource()
	{
		return null;
	}

	/** The module section of the source; null when there is no source. */
	public static ModuleSection load(String source)
	{
		// Any non-null source gives a section named after it with no modules, since nothing is
		// read from it.
		return source == null ? null : new ModuleSection(source, new ModuleInfo[0]);
	}
}
