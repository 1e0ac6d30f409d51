/*
 * Holds a vCard image, either as inline bytes or as an external URI, together with its format
 * code. The internal constructor reads a VCardProperty and keeps the property's group as a
 * fallback type name. It maps the property's values to a VCardPhotoType constant through the
 * typeCodes table, and takes bytes or a URI depending on the property's location. toProperty
 * reverses this and names the new property with the caller's name, so the same class serves photos
 * and logos.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
  Represents an image (photo or logo) of a vCard.
 
*/
public final class VCardPhoto
{
	/**
	 * -1 means no format was recognized; it is not one of the VCardPhotoType constants, so
	 * toProperty then writes typeName instead.
	 */
	private int photoType;
	private byte[] data;
	private int valueLocation;
	private java.lang.String uri;
	private java.lang.String typeName;
	/**
	 * Lookup table from a format name to its VCardPhotoType constant, built anew by each instance
	 * in the no-argument constructor.
	 */
	private IGenericDictionary<java.lang.String, Integer> typeCodes;

	public VCardPhoto()
	{
		photoType = -1;
		typeCodes = new Dictionary<java.lang.String, Integer>();

		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.AVI);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.BMP);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.CGM);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.DIB);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.GIF);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.JPEG);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.MET);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.MPEG);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.MPEG2);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.PDF);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.PICT);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.PMB);
		typeCodes.addItem("", VCardPhotoType.PS);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.QTIME);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.TIFF);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardPhotoType.WMF);
	}

	VCardPhoto(VCardProperty photo)
	{
		// The chained constructor fills typeCodes first, which readType needs.
		this();
		if (photo == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		typeName  = photo.getGroup();

		this.readType(photo);

		valueLocation  = photo.getLocation();
		// 0: inline data, otherwise an external URI
		if (photo.getLocation() == 0)
		{
			data  = photo.getEncodedBytes();
		}
		else
		{
			uri  = photo.getValue();
		}
	}

	private void readType(VCardProperty photo)
	{
		// Each non-empty value whose normalizeCase form is a key in typeCodes overwrites
		// photoType, so when several values match, the last one wins.
		java.lang.Iterable<java.lang.String> typeValues = VCardPropertyValues.collectValues(photo);
		if (typeValues != null)
		{
			for (java.lang.String value : typeValues)
			{
				if (!StringHelper.isNullOrEmpty(value) && this.typeCodes.containsKey(StringHelper.normalizeCase(value)))
				{
					this.photoType = this.typeCodes.get_Item(StringHelper.normalizeCase(value));
				}
			}
		}
	}

	/** 
	 Gets the type of the photo/logo image.
	 
	*/
	public final int getPhotoType()
	{
		return photoType;
	}
	public final void setPhotoType(int value)
	{
		photoType = value;
	}

	/** 
	 Binary data 
	 
	*/
	public final byte[] getData()
	{
		return data;
	}
	public final void setData(byte[] value)
	{
		data = value;
	}

	/** 
	 External resource.
	 
	*/
	public final java.lang.String getUri()
	{
		return uri;
	}
	public final void setUri(java.lang.String value)
	{
		uri = value;
	}

	/** 
	 Gets or sets where the image value is stored: inline data or an external URI.
	 
	*/
	public final int getValueLocation()
	{
		return valueLocation;
	}
	public final void setValueLocation(int value)
	{
		valueLocation = value;
	}

	final VCardProperty toProperty(java.lang.String name)
	{
		VCardProperty photo = new VCardProperty();
		photo.setName(name);

		// Example: photoType 11 is a defined constant, so the group becomes its registered name;
		// photoType -1 is not, so the group read earlier from the source property is reused.
		photo.setGroup(com.aspose.email.system.Enum.isDefined(TypeCast.toType(VCardPhotoType.class), this.photoType) ? EnumExtensions.toString(VCardPhotoType.class, this.photoType) : this.typeName);
		photo.setLocation(this.valueLocation);
		// Location 0 writes data as encoded bytes with encoding type 1; any other location writes
		// the URI as the plain value.
		if (this.valueLocation == 0)
		{
			photo.setEncodingType(1);
			photo.setEncodedBytes(this.data);
		}
		else
		{
			photo.setValue(this.uri);
		}

		return photo;
	}
}
