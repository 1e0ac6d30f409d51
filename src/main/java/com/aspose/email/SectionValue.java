package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/** 
 Represent a value, that encapsulates data of various types.
*/
public class SectionValue
{
	private Object data;
	/** 
	 Initializes a new instance of the SectionValue class with specified data.
	 
	 @param data The data.
	*/
	public SectionValue(Object data)
	{
		setData(data);
	}

	public final Object getData()
	{
		return data;
	}
	public final void setData(Object value)
	{
		data = value;
	}
	
	/** 
	 Convert current object to AmpHtml
	 
	 @return The converted object as AmpHtml format. 
	*/
	public final String toAmpHtml()
	{
		AmpComponent comp = TypeCast.as(getData(), AmpComponent.class);
		if (comp != null)
		{
			return StringHelper.trim(comp.toAmpHtml(), new char[0]);
		}
		return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), getData().toString());

	}
	
	/** 
	 Convert current object to Html
	 
	 @return The converted object as Html format. 
	*/
	public final String toHtml()
	{
		AmpComponent comp = TypeCast.as(getData(), AmpComponent.class);
		if (comp != null)
		{
			return StringHelper.trim(comp.toHtml(), new char[0]);
		}
		return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), getData().toString());
	}
}
