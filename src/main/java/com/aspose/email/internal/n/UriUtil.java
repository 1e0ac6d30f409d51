package com.aspose.email.internal.n;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** Paths and the paths of URIs, as System.IO.Path; both '/' and '\' separate the parts of a path. */
public final class UriUtil
{
	private UriUtil()
	{
	}

	private static int lastSeparator(String path)
	{
		return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
	}

	/** The part after the last separator. */
	public static String getFileName(String path)
	{
		if (path == null)
		{
			return null;
		}
		// With no separator the whole path is the name; "C:\d/a.txt" gives "a.txt".
		return path.substring(lastSeparator(path) + 1);
	}

	/** The extension with its dot, or "" when the file name has none. */
	public static String getExtension(String path)
	{
		if (path == null)
		{
			return null;
		}
		String name = getFileName(path);
		int dot = name.lastIndexOf('.');
		// A trailing dot gives "": "a." gives "", unlike FileInfo.getExtension.
		return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot);
	}

	/** The part before the last separator; null for a path with none or for a root. */
	public static String getDirectoryName(String path)
	{
		if (path == null)
		{
			return null;
		}
		int i = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		if (i < 0)
		{
			return "";
		}
		String dir = path.substring(0, i);
		if (dir.length() == 0)
		{
			// A root such as "/a.txt" gives null.
			return null;
		}
		return dir;
	}

	/** The second path when it is rooted, else the two joined by a separator. */
	public static String combine(String first, String second)
	{
		if (first == null || second == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(first == null ? "path1" : "path2");
		}
		if (second.length() == 0)
		{
			return first;
		}
		// A path that starts with a separator also wins over first.
		if (first.length() == 0 || new File(second).isAbsolute() || second.startsWith("/") || second.startsWith("\\"))
		{
			return second;
		}
		char last = first.charAt(first.length() - 1);
		if (last == '/' || last == '\\')
		{
			// "a/" plus "b" gives "a/b"; "a" plus "b" gives "a" + File.separatorChar + "b".
			return first + second;
		}
		return first + File.separatorChar + second;
	}

	/** The file in the directory, or the name alone when there is no directory. */
	public static String resolve(String directory, String name)
	{
		// A null directory gives the name alone; an empty one also gives the name, through
		// combine.
		return directory == null ? name : combine(directory, name);
	}

	/** The last segment of the URI's path, query left out. */
	public static String fileNameFromUri(String uri)
	{
		String path = uri;
		int q = path.indexOf('?');
		if (q >= 0)
		{
			path = path.substring(0, q);
		}
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** Decodes the %XX escapes (UTF-8), as Uri.UnescapeDataString; '+' stays. */
	public static String unescape(String value)
	{
		// URLDecoder turns '+' into a space, so '+' is escaped first to keep it; a bad %-escape
		// throws IllegalArgumentException.
		return URLDecoder.decode(value.replace("+", "%2B"), StandardCharsets.UTF_8);
	}

	/** True when a file or directory is at the path. */
	public static boolean isFile(String path)
	{
		// Unlike FileInfo.exists, a directory also counts.
		return new File(path).exists();
	}

	/** The paths of the files right in the directory. */
	public static String[] listFiles(String directory)
	{
		// Only files directly in the directory, not subdirectories and not nested files.
		File[] files = new File(directory).listFiles(File::isFile);
		if (files == null)
		{
			// listFiles gives null when the path is not a directory or cannot be read.
			return new String[0];
		}
		String[] paths = new String[files.length];
		for (int i = 0; i < files.length; i++)
		{
			paths[i] = files[i].getPath();
		}
		return paths;
	}
}
