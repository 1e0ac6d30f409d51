package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents the URL to finding a representation of the object associated with the vCard. For example, this property can be used to specify a website associated with the object.
*/
public final class VCardUrl
{
	/** 
 Gets or sets the type of URL. Whether this URL is home or work etc.
	*/
	private int urlType = com.aspose.email.VCardUrlType.None;
	public final int getUrlType()
	{
		return urlType;
	}
	public final void setUrlType(int value)
	{
		urlType = value;
	}
	/** 
 A URL is one of the properties that exists in a vCard.
 Moreover, URL property stand for a form of giving the location of a full representation of the object associated with the vCard. For example, this could be a website url associated with the object.
	*/
	
	private String url;
	public final String getUrl()
	{
			return url;
	}
	public final void setUrl(String value)
	{
		url = value;
	}
	/** 
 A display URL to be shown to the user instead of the vCard URL.
	*/
	
	private String displayUrl;
	/** 
 Maps the type parameter values to URL types.
	*/
	private IGenericDictionary<String, Integer> typeMap = new Dictionary<String, Integer>();
	/** 
  Constructor
	*/
	
	public VCardUrl()
	{
		typeMap.addItem(ByteStrings.decode(new byte[]{}), VCardUrlType.HOME);
		typeMap.addItem(ByteStrings.decode(new byte[]{}), VCardUrlType.WORK);
	}
	/** 
 Gets a VCard URL by parsing the value of a URL or similar property.
 URL or similar property.
	*/
	
	VCardUrl(VCardProperty property)
	{
		this();
		if (property == null)
			throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
		url = property.getValue();
		displayUrl = property.getGroup();
		//Assign UrlType to the vCard URL by parsing the property
		applyTypes(property);
	}

	/** 
 Applies url type to the vCard URL by parsing the property.
 The property.
	*/
	private void applyTypes(VCardProperty property)
	{
		Iterable<String> values = VCardParameters.collectValues(property);
		if (values != null)
		{
			for (String s : values)
			{
				if (StringHelper.isNullOrEmpty(s))
					continue;
				if (typeMap.containsKey(StringHelper.normalize(s)))
					urlType = typeMap.get_Item(StringHelper.normalize(s));
			}
		}
	}
	/** 
 Converts the VCard URL to a property value.
 Returns a VCard property value instance that represents the url data.
	*/
	
	final VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setName(ByteStrings.decode(new byte[]{}));
		if (com.aspose.email.system.Enum.isDefined(TypeHelper.typeOf(VCardUrlType.class), urlType) && VCardUrlType.None != urlType || !StringHelper.isNullOrEmpty(displayUrl))
		{
			property.setGroup((com.aspose.email.system.Enum.isDefined(TypeHelper.typeOf(VCardUrlType.class), urlType) && VCardUrlType.None != urlType) ? EnumExtensions.toString(VCardUrlType.class, urlType) : displayUrl);
		}

		property.setValue(getUrl());
		return property;
	}
}
