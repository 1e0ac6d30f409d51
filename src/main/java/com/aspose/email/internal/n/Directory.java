/*
 * Creates a directory by passing the path to DirectoryUtil.create; never instantiated.
 */
package com.aspose.email.internal.n;

import com.aspose.email.internal.io.DirectoryUtil;

/** Directory.CreateDirectory, as .NET's. */
public final class Directory
{
	private Directory()
	{
	}

	public static void createDirectory(String path)
	{
		DirectoryUtil.create(path);
	}
}
