package com.aspose.email.internal.n;

import com.aspose.email.system.io.FileStream;

import java.io.File;

/** A file by its path, as .NET's FileInfo (and DirectoryInfo, for getDirectory). */
public class FileInfo
{
	private final File file;

	public FileInfo(String path)
	{
		this.file = new File(path);
	}

	/** The name with its extension. */
	public String getName()
	{
		return file.getName();
	}

	/** The extension with its dot, "" when there is none. */
	public String getExtension()
	{
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		// "a.tar.gz" gives ".gz", ".bashrc" gives the whole name, and "a." gives ".".
		return dot < 0 ? "" : name.substring(dot);
	}

	public String getFullName()
	{
		return file.getAbsolutePath();
	}

	/** The directory of the file. */
	public FileInfo getDirectory()
	{
		// A relative path is first made absolute, so its parent directory is found.
		return new FileInfo(file.getAbsoluteFile().getParent());
	}

	public boolean exists()
	{
		// A directory at the path gives false.
		return file.isFile();
	}

	public void delete()
	{
		FileUtil.delete(file.getPath());
	}

	/** Opens the file in that FileMode, for reading and writing. */
	public FileStream open(int mode)
	{
		// The mode is handed on to FileStream unchanged.
		return new FileStream(file.getPath(), mode);
	}
}
