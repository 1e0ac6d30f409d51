/*
 * Carries the key and access class of a vCard and can export the key as PEM text. The internal
 * constructor takes both properties out of a VCard and removes each from it. It reads the key
 * either raw or as a value, depending on the key's encoding type. writeTo puts the key back into a
 * target VCard, and both saveToPEM overloads route through writePem, which accepts the key only
 * when encoding is 1.
 */
package com.aspose.email;

import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/** 
 Contains the security information of the VCard.
 
*/
public final class VCardSecurity
{
	private java.lang.String key;
	private java.lang.String accessClass;
	private int encoding;

	public VCardSecurity()
	{
		// -1 marks an encoding not read from any property; writePem refuses to run while encoding
		// is anything other than 1.
		encoding  = -1;
	}

	VCardSecurity(VCard securityList)
	{
		this();
		if (securityList == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (securityList.contains(ResourceStringDecoder.decode(new byte[] {})))
		{
			this.encoding = securityList.getByName(ResourceStringDecoder.decode(new byte[] {})).getEncodingType();
			// Encoding type 1 keeps the raw text of the property; other types take its value.
			if (this.encoding == 1)
			{
				this.key = securityList.getByName(ResourceStringDecoder.decode(new byte[] {})).getRawValue();
			}
			else
			{
				this.key = securityList.getByName(ResourceStringDecoder.decode(new byte[] {})).getValue();
			}

			securityList.removeByName(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (securityList.contains(ResourceStringDecoder.decode(new byte[] {})))
		{
			this.accessClass = securityList.getByName(ResourceStringDecoder.decode(new byte[] {})).getValue();
			securityList.removeByName(ResourceStringDecoder.decode(new byte[] {}));
		}
	}

	/** 
	 Gets or sets key
	 
	*/
	public final java.lang.String getKey()
	{
		return key;
	}
	public final void setKey(java.lang.String value)
	{
		key = value;
	}

	/** 
	 Gets or sets access class
	 
	*/
	public final java.lang.String getAccessClass()
	{
		return accessClass;
	}
	public final void setAccessClass(java.lang.String value)
	{
		accessClass = value;
	}

	/** 
	 Gets or sets the encoding of the key that is used when reading and writing the VCard. Default is -1.
	 
	*/
	public final int getEncoding()
	{
		return encoding;
	}
	public final void setEncoding(int value)
	{
		encoding = value;
	}

	/**
	 Extracts the PEM file
	 
	 @param outFile FileName
	*/
	public final void saveToPEM(java.lang.String outFile)
	{
		// The stream is disposed in the finally block, so the file is closed even when writePem
		// throws.
		FileStream fileStream = new FileStream(outFile, 2);
		try
		{
			this.writePem(fileStream);
			// Usage is registered only under a metered license and only after the key was written
			// without error.
			if (LicenseState.isMetered())
			{
				Metered.registerUsage(fileStream);
			}
		}
		finally
		{
			if(fileStream != null)
				fileStream.dispose();
		}
	}

	/**
	 Extracts the PEM file to a stream
	 
	 @param outputStream Stream
	*/
	public final void saveToPEM(OutputStream outputStream)
	{
		// Wraps the caller's OutputStream in a StreamCallback whose process method receives a
		// Stream and writes the PEM text to it.
		StreamCallbackRunner.run(new StreamCallback(outputStream){
			@Override
			public void process(Stream output){
				VCardSecurity.this.writePem(output);
			}
		});
	}

	void writePem(Stream output)
	{
		if (encoding != 1)
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
		}

		// Header and footer each take one of two forms, picked by whether the key begins,
		// respectively ends, with a newline; the three parts are then concatenated.
		java.lang.String header = StringHelper.startsWith(key, "\n") ? ResourceStringDecoder.decode(new byte[] {}) : ResourceStringDecoder.decode(new byte[] {});
		java.lang.String footer = StringHelper.endsWith(key, "\n") ? ResourceStringDecoder.decode(new byte[] {}) : ResourceStringDecoder.decode(new byte[] {});
		java.lang.String keyValue = StringHelper.concat(new java.lang.String[] {header, key, footer});

		// The text is turned into bytes with the library's default encoding and written in a
		// single call.
		byte[] data = EncodingHelper.getDefaultEncoding().getBytes(keyValue);

		output.write(data, 0, data.length);
	}

	final void writeTo(VCard propertyList)
	{
		if (propertyList == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		// A null or empty key writes nothing; when encoding is 1 the key goes out as a raw value
		// marked with encoding type 1, mirroring how the constructor read it.
		if (!StringHelper.isNullOrEmpty(key))
		{
			VCardProperty security = new VCardProperty();
			security.setName(ResourceStringDecoder.decode(new byte[] {}));
			if (encoding == 1)
			{
				security.setEncodingType(1);
				security.setRawValue(key);
			}
			else
			{
				security.setValue(key);
			}

			propertyList.setByName(ResourceStringDecoder.decode(new byte[] {}), security);
		}
	}
}
