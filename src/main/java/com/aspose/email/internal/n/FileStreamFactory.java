package com.aspose.email.internal.n;

import com.aspose.email.system.io.FileStream;

import java.io.File;

/** Opens files as streams, as .NET's File.Open, OpenRead and Create. Modes and access are FileStream's. */
public final class FileStreamFactory
{
	private FileStreamFactory()
	{
	}

	/** Whether a file (not a directory) is at the path. */
	public static boolean exists(String path)
	{
		// Null, empty and directory paths give false rather than throwing.
		return path != null && path.length() > 0 && new File(path).isFile();
	}

	public static FileStream openRead(String path)
	{
		// The mode and access numbers are FileStream's.
		return new FileStream(path, 3, 1);
	}

	/** Opens an existing file for reading. */
	public static FileStream open(String path)
	{
		return openRead(path);
	}

	public static FileStream open(String path, int mode)
	{
		// The mode is handed to FileStream unchanged.
		return new FileStream(path, mode);
	}

	public static FileStream open(String path, int mode, int access)
	{
		return new FileStream(path, mode, access);
	}

	/** Creates the file, or empties it when it is there, for reading and writing. */
	public static FileStream create(String path)
	{
		return new FileStream(path, 2, 3);
	}

	public static void delete(String path)
	{
		FileUtil.delete(path);
	}

	/** The full path of the file, as Path.GetFullPath. */
	public static String normalizePath(String path)
	{
		// Makes the path absolute without removing "." or ".." parts.
		return new File(path).getAbsolutePath();
	}
}
