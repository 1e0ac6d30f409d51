/*
 * Static directory checks and creation, each passed straight to DirectoryUtil; the private
 * constructor keeps it from being instantiated.
 */
package com.aspose.email.internal.n;

import com.aspose.email.internal.io.DirectoryUtil;

/** Directory.Exists and CreateDirectory, as .NET's. */
public final class DirectoryHelper
{
	private DirectoryHelper()
	{
	}

	public static boolean exists(String path)
	{
		return DirectoryUtil.exists(path);
	}

	public static void createDirectory(String path)
	{
		DirectoryUtil.create(path);
	}
}
