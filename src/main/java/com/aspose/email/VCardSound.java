/*
 * Holds a vCard sound, either as inline bytes or as an external URI, with its format code. The
 * internal constructor reads a VCardProperty and keeps its location and group. It maps the
 * property's values to a VCardSoundType constant through typeCodes, and takes bytes or a URI
 * depending on the location. toProperty builds a new property under a fixed name, writing the
 * format's registered name when soundType is defined and the stored group otherwise.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
  Represents a sound of a vCard.
 
*/
public final class VCardSound
{
	/**
	 * -1 until a value matches typeCodes; it lies outside the VCardSoundType constants 0 to 7.
	 */
	private int soundType;
	private byte[] data;
	private int valueLocation;
	private java.lang.String uri;
	private java.lang.String typeName;
	/**
	 * Per-instance table from a format name to its VCardSoundType constant, filled in the
	 * no-argument constructor before readType runs.
	 */
	private IGenericDictionary<java.lang.String, Integer> typeCodes;

	public VCardSound()
	{
		soundType = -1;
		typeCodes = new Dictionary<java.lang.String, Integer>();

		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardSoundType.BASIC);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardSoundType.WMA);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardSoundType.WAVE);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardSoundType.PCM);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardSoundType.OGG);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardSoundType.MPEG);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardSoundType.MP4);
		typeCodes.addItem(ResourceStringDecoder.decode(new byte[] {}), VCardSoundType.AIFF);
	}

	VCardSound(VCardProperty sound)
	{
		this();
		if (sound == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		valueLocation  = sound.getLocation();
		typeName  = sound.getGroup();

		this.readType(sound);

		// 0: inline data, otherwise an external URI
		if (sound.getLocation() == 0)
		{
			data  = sound.getEncodedBytes();
		}
		else
		{
			uri  = sound.getValue();
		}
	}

	private void readType(VCardProperty sound)
	{
		// Each non-empty value found in typeCodes in its normalizeCase form replaces soundType, so
		// the last matching value decides.
		java.lang.Iterable<java.lang.String> types = VCardPropertyValues.collectValues(sound);
		if (types != null)
		{
			for (java.lang.String type : types)
			{
				if (!StringHelper.isNullOrEmpty(type) && this.typeCodes.containsKey(StringHelper.normalizeCase(type)))
				{
					this.soundType = this.typeCodes.get_Item(StringHelper.normalizeCase(type));
				}
			}
		}
	}

	/** 
	 Type of the sound
	 
	*/
	public final int getSoundType()
	{
		return soundType;
	}
	public final void setSoundType(int value)
	{
		soundType = value;
	}

	/** 
	 Sound data
	 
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
	 Link to the external resource.
	 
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
	 Gets or sets where the sound value is stored: inline data or an external URI.
	 
	*/
	public final int getValueLocation()
	{
		return valueLocation;
	}
	public final void setValueLocation(int value)
	{
		valueLocation = value;
	}

	final VCardProperty toProperty()
	{
		VCardProperty sound = new VCardProperty();
		sound.setName(ResourceStringDecoder.decode(new byte[] {}));
		// Example: soundType 1 is defined and writes its registered name; -1 is not, so the group
		// kept from the source property is used.
		sound.setGroup(com.aspose.email.system.Enum.isDefined(TypeCast.toType(VCardSoundType.class), this.soundType) ? EnumExtensions.toString(VCardSoundType.class, this.soundType) : this.typeName);
		sound.setLocation(this.valueLocation);
		// Location 0 stores data as encoded bytes with encoding type 1; other locations store the
		// URI as the value.
		if (this.valueLocation == 0)
		{
			sound.setEncodingType(1);
			sound.setEncodedBytes(this.data);
		}
		else
		{
			sound.setValue(this.uri);
		}

		return sound;
	}
}
