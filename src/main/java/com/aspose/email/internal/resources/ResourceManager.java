package com.aspose.email.internal.resources;

import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.io.InputStream;

/** The resources bundled with the library, as .NET's Assembly.GetManifestResourceStream. */
public final class ResourceManager
{
	private static final ResourceManager instance = new ResourceManager();

	private ResourceManager()
	{
	}

	public static ResourceManager getInstance()
	{
		return instance;
	}

	/**
	 * The resource of that name, looked up next to the class and then from the root of the class
	 * path, read whole; null when there is no such resource.
	 */
	public Stream getStream(Class<?> type, String name)
	{
		InputStream in = type.getResourceAsStream(name);
		// A name without a leading slash is first resolved against the class's package, then by
		// the class loader from the root. Classes with no loader get only the first lookup.
		if (in == null && type.getClassLoader() != null)
		{
			in = type.getClassLoader().getResourceAsStream(name);
		}
		if (in == null)
		{
			return null;
		}
		try
		{
			return Stream.fromJava(in);
		}
		finally
		{
			// The stream is closed even when reading fails; a failure to close after the read is
			// ignored.
			try
			{
				in.close();
			}
			catch (IOException e)
			{
				// the bytes have been read
			}
		}
	}
}
