package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.n.FileInfo;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.File;
import java.io.InputStream;

/**
*	Controls availability of the library.
*
**/
public class License
{

	/**
	*	Sets the license.
	*
	*	@param licenseName File path to a license file or a license name if the source of the license
	*	is an embedded resource.
	**/
	public final void setLicense(String licenseName)
	{
		// Only the first branch of each switch is ever taken.
		String src = null;
		switch (0)
		{
			case 0:
			if (true)
			{
				src = ResourceStringDecoder.decode(new byte[] {});
				break;
			}

			case 1:
			if (true)
			{
				src = ResourceStringDecoder.decode(new byte[] {});
				break;
			}

			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
		}

		String context = null;
		switch (0)
		{
			case 0:
			if (true)
			{
				context = ResourceStringDecoder.decode(new byte[] {});
				break;
			}

			case 1:
			if (true)
			{
				context = ResourceStringDecoder.decode(new byte[] {});
				break;
			}

			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
		}

		{
			@SuppressWarnings("unused")
			String tempVar = src;
		}

		if (licenseName == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		LicenseVerifier verifier = new LicenseVerifier();
		try
		{
			verifier.loadLicense(licenseName, Thread.currentThread().getStackTrace()[2].getClassName());
		}
		catch (RuntimeException e)
		{
			throw new InvalidOperationException(StringHelper.concat(new String[] {}));
		}

		{
			@SuppressWarnings("unused")
			String tempVar2 = context;
		}
	}

	/**
	*	Sets the license from a stream.
	*
	*	@param stream Stream that contains License.
	**/
	public final void setLicense(InputStream stream)
	{
		loadLicense(Stream.fromJava(stream));
	}

	void loadLicense(Stream stream)
	{
		// Only the first branch of each switch is ever taken.
		String src = null;
		switch (0)
		{
			case 0:
			if (true)
			{
				src = ResourceStringDecoder.decode(new byte[] {});
				break;
			}

			case 1:
			if (true)
			{
				src = ResourceStringDecoder.decode(new byte[] {});
				break;
			}

			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
		}

		String context = null;
		switch (0)
		{
			case 0:
			if (true)
			{
				context = ResourceStringDecoder.decode(new byte[] {});
				break;
			}

			case 1:
			if (true)
			{
				context = ResourceStringDecoder.decode(new byte[] {});
				break;
			}

			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
		}

		{
			@SuppressWarnings("unused")
			String tempVar = src;
		}

		if (stream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		try
		{
			LicenseVerifier verifier = new LicenseVerifier();
			verifier.applyLicense(stream);
		}
		catch (RuntimeException e)
		{
			throw new InvalidOperationException(StringHelper.concat(new String[] {}));
		}

		{
			@SuppressWarnings("unused")
			String tempVar2 = context;
		}

	}

	/**
	*	Sets the license. Use this method when you want to load the license from your file system.
	*
	*	@param licenseFile The license file.
	**/
	public final void setLicense(File licenseFile)
	{
		loadLicense(new FileInfo(licenseFile.getAbsolutePath()));
	}

	/**
	*	Loads the license from the given file.
	*
	*	@param file The license file.
	**/
	void loadLicense(FileInfo file)
	{
		// Only the first branch of each switch is ever taken.
		String src = null;
		switch (0)
		{
			case 0:
			if (true)
			{
				src = ResourceStringDecoder.decode(new byte[] {});
				break;
			}

			case 1:
			if (true)
			{
				src = ResourceStringDecoder.decode(new byte[] {});
				break;
			}

			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
		}

		String context = null;
		switch (0)
		{
			case 0:
			if (true)
			{
				context = ResourceStringDecoder.decode(new byte[] {});
				break;
			}

			case 1:
			if (true)
			{
				context = ResourceStringDecoder.decode(new byte[] {});
				break;
			}

			default:
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
		}

		{
			@SuppressWarnings("unused")
			String tempVar = src;
		}

		if (file == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		try
		{
			FileStream stream = file.open(3);
			try
			{
				loadLicense(stream);
			}
			finally
			{
				if (stream != null)
					stream.dispose();
			}
		}
		catch (RuntimeException e)
		{
			throw new InvalidOperationException(StringHelper.concat(new String[] {}));
		}

		{
			@SuppressWarnings("unused")
			String tempVar2 = context;
		}
	}
}
