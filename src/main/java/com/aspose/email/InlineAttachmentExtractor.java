package com.aspose.email;

import com.aspose.email.internal.a.CompressionException;
import com.aspose.email.internal.a.DeflateStream;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.util.Iterator;

/**
*Extractor for a Microsoft mso encoded data source.
*It extracts only streams nested into a structured storage.
*/
public class InlineAttachmentExtractor
{
	/** 
	 Extracts the source stream stored in a structured storage (OLE Compound file)
	*/

	public static com.aspose.email.system.collections.generic.IGenericDictionary<String, byte[]> enumerateMsoPackage(java.io.InputStream dataSource)
	{
		return extractEntries(Stream.fromJava(dataSource));
	}

	/** 
	 Extracts the nested streams of a structured storage
	*/
	static com.aspose.email.system.collections.generic.IGenericDictionary<String, byte[]> extractEntries(com.aspose.email.system.io.Stream dataSource)
	{
		if (dataSource == null)
		{
			throw new ArgumentNullException(zblb.a(new byte[]{}));
		}

		if (dataSource.getLength() < 4)
		{
			throw new InvalidDataException(zblb.a(new byte[]{}));
		}

		IGenericDictionary<String, byte[]> entries = new Dictionary<String, byte[]>();

		try
		{
			byte[] source = decompressStream(dataSource);
			OleStorage innerStreamStorage = new OleStorage(new MemoryStream(source));
			Iterator iterator = innerStreamStorage.getRoot().getKeys().iterator();
			while (iterator.hasNext())
			{
				String key = (String) iterator.next();
				entries.addItem(key, decompressStream(innerStreamStorage.getRoot().getStream(key)));

				// stops after the first entry when the status is zero
				if (LicenseVerifier.getLicenseStatus() == 0)
				{
					break;
				}
			}
		}
		catch(CompressionException e)
		{
			throw new InvalidDataException(zblb.a(new byte[]{}));
		}
		return entries;
	}

	/**
	Decompresses an array of byte that represents a valid deflate data source
	according to the mso protocol.
	The first four bytes hold the decompressed length (little-endian).
	*/
	private static byte[] decompressStream(com.aspose.email.system.io.Stream dataSource)
	{
		if (dataSource.getLength() < 4)
		{
			throw new InvalidDataException("Invalid data length.");
		}
		byte[] buffer = new byte[(int) (dataSource.getLength() - 4)];
		int decompressedLength = dataSource.readByte() | (dataSource.readByte() << 8) | (dataSource.readByte() << 16) | (dataSource.readByte() << 24);
		if (decompressedLength < 0)
		{
			throw new InvalidDataException("Invalid decompressed length.");
		}
		dataSource.read(buffer, 0, buffer.length);
		MemoryStream compressed = new MemoryStream(buffer);
		try
		{
			DeflateStream actual = new DeflateStream(compressed, 1, true);
			try
			{
				java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
				byte[] chunk = new byte[Math.min(decompressedLength, 8192)];
				int total = 0;
				while (total < decompressedLength)
				{
					int read = actual.read(chunk, 0, Math.min(chunk.length, decompressedLength - total));
					if (read <= 0)
					{
						break;
					}
					output.write(chunk, 0, read);
					total += read;
				}
				buffer = output.toByteArray();
			}
			finally
			{
				actual.dispose();
			}
		}
		finally
		{
			compressed.dispose();
		}
		return buffer;
	}
}
