package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents the photograph information of the contact.
 
*/
public class ContactPhoto
{
	byte[] data;
	int photoImageFormat = -1;
	private final ObjectIdentifier identifier = new ObjectIdentifier();
	
	/** Gets the unique identifier of the ContactPhoto. 
	*/
	public final ObjectIdentifier getId()
	{
		return identifier;
	}

	/** Gets the image format (jpeg, bmp, png, but not all formats supported in MAPI world).
	*/
	public final int getPhotoImageFormat()
	{
		return photoImageFormat;
	}

	
	final void setPhotoImageFormat(int value)
	{
		photoImageFormat = value;
	}

	ContactPhoto()
	{
	}

	public ContactPhoto(byte[] photoData, int photoImageFormat)
	{
		if (photoData == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), "Parameter can not be null");

		data = photoData;
		this.photoImageFormat = photoImageFormat;
	}

	/** 
	 Gets the photo data.
	 
	*/
	public final byte[] getData()
	{
		return data;
	}

	final void setData(byte[] value)
	{
		data = value;
	}
}
