package com.aspose.email.internal.io;

import com.aspose.email.system.exceptions.IOException;

import java.io.File;

/** Directory.Exists and CreateDirectory, as .NET's. */
public final class DirectoryUtil
{
	private DirectoryUtil()
	{
	}

	/**
	 * Null or empty gives false rather than throwing, as .NET's Directory.Exists.
	 */
	public static boolean exists(String path)
	{
		return path != null && path.length() > 0 && new File(path).isDirectory();
	}

	/** Creates the directory and the ones above it that are missing. */
	public static void create(String path)
	{
		File f = new File(path);
		// An existing directory is not an error. mkdirs also fails when a file already has that
		// path.
		if (!f.isDirectory() && !f.mkdirs())
		{
			throw new IOException("The directory '" + path + "' could not be created.");
		}
	}
}
