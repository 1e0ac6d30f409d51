package com.aspose.email.internal.n;

import com.aspose.email.system.exceptions.IOException;

import java.io.File;

/** File.Delete: a file that is not there is no error; a file that cannot be deleted is. */
final class FileUtil
{
	private FileUtil()
	{
	}

	static void delete(String path)
	{
		File f = new File(path);
		// A missing file is no error; an existing one that will not go throws.
		if (f.exists() && !f.delete())
		{
			throw new IOException("The file '" + path + "' could not be deleted.");
		}
	}
}
