/*
 * Static shortcuts that pass exists, delete and openRead straight to FileStreamFactory, so file
 * access here all goes through it; the private constructor stops instances.
 */
package com.aspose.email.internal.io;

import com.aspose.email.internal.n.FileStreamFactory;
import com.aspose.email.system.io.FileStream;

/** File.Exists, Delete and OpenRead, as .NET's. */
public final class FileUtils
{
	private FileUtils()
	{
	}

	public static boolean exists(String path)
	{
		return FileStreamFactory.exists(path);
	}

	public static void delete(String path)
	{
		FileStreamFactory.delete(path);
	}

	public static FileStream openRead(String path)
	{
		return FileStreamFactory.openRead(path);
	}
}
