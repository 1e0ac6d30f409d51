package com.aspose.email.internal.io;

import java.io.File;
import java.util.ArrayList;

/** Directory.Exists and GetFiles, as .NET's. */
public final class DirectoryUtils
{
	private DirectoryUtils()
	{
	}

	public static boolean exists(String path)
	{
		return DirectoryUtil.exists(path);
	}

	/** The full paths of the files (not the directories) in the directory. */
	public static String[] getFiles(String path)
	{
		File[] entries = new File(path).listFiles();
		// listFiles gives null when the path is not a directory or cannot be read, and both are
		// reported as not found.
		if (entries == null)
		{
			throw new com.aspose.email.system.exceptions.DirectoryNotFoundException("Could not find a part of the path '" + path + "'.");
		}
		ArrayList<String> files = new ArrayList<String>();
		for (File f : entries)
		{
			// Directories are skipped. The order is whatever listFiles returns.
			if (f.isFile())
			{
				files.add(f.getAbsolutePath());
			}
		}
		return files.toArray(new String[0]);
	}
}
