/*
 * Holds a latitude and longitude as floats, read from and written to one vCard property whose
 * value carries the two numbers joined by a semicolon. The property constructor parses the first
 * and second components when they are present, and toProperty formats both and joins them back in
 * the same order.
 */
package com.aspose.email;

import com.aspose.email.internal.util.FloatConverter;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents geographic position of the contact.
 
*/
public final class VCardGeo
{
	  
	/**
	 * Stays 0 unless it is set or parsed. toProperty always writes it, so a missing value comes
	 * out as the formatted 0.
	 */
	private float latitude;
	
	
	/**
	* Gets and sets the geographic position of the contact user. 
	
	*/
	public final float getLatitude() 
	{ 
		return latitude; 
	}

	public final void setLatitude(float value) 
	{
		 latitude = value; 
	} 
	

	private float longitude; 
	
	
	/**
	* Gets and sets the longitude of the contact user. Optional. 
	
	*/
	public final float getLongitude() 
	{ 
		return longitude; 
	}

	public final void setLongitude(float value) 
	{
		 longitude = value; 
	} 
	

	// Constructors

	/**
	* Initializes a new instance.
	*/
	public VCardGeo()
	{
	}
	VCardGeo(VCardProperty geoProperty)
	{
		if (geoProperty == null)
			throw new ArgumentNullException(ByteStrings.a(new byte[]{}));

		String[] components = VCardProperty.splitSemicolonValues(geoProperty.getValue());
		// With only one component, longitude keeps its default 0; with none, both coordinates stay
		// 0.
		if (components.length > 0)
		{
		{
							// tryParse writes through a one-element array seeded with the current
							// field value, and the result is then copied back into the field.
							float[] tmpRef_latitude = new float[]{latitude};
							FloatConverter.tryParse(components[0], 167, CodePageFactory.getFormatProvider(), tmpRef_latitude);
							latitude = tmpRef_latitude[0];
		}
			if (components.length > 1)
			{
							float[] tmpRef_longitude = new float[]{longitude};
							FloatConverter.tryParse(components[1], 167, CodePageFactory.getFormatProvider(), tmpRef_longitude);
							longitude = tmpRef_longitude[0];
			}
		}
	}
	/**
	* Converts to VCardProperty instance.
	*/
	final VCardProperty
							toProperty()
	{
		
							// Both coordinates are always written, latitude first and longitude
							// second, matching the order the constructor reads them in.
							String[] values = new String[]{FloatConverter.format(this.getLatitude(), CodePageFactory.getFormatProvider()), FloatConverter.format(this.getLongitude(), CodePageFactory.getFormatProvider())};
		
		VCardProperty result = new VCardProperty();
		result.setName(ByteStrings.a(new byte[]{}));
		result.setValue(VCardProperty.joinSemicolon(values));
		return result;
	}
}
