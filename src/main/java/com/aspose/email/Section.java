package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.EnumExtensions;

/** 
 Represents a single section within an email with its header and value.
*/
public class Section
{
	private boolean expanded;
	public final boolean getExpanded()
	{
		return expanded;
	}
	public final void setExpanded(boolean value)
	{
		expanded = value;
	}

	private SectionHeader header;
	public final SectionHeader getHeader()
	{
		return header;
	}
	public final void setHeader(SectionHeader value)
	{
		header = value;
	}
	private SectionValue value;
	public final SectionValue getValue()
	{
		return value;
	}
	public final void setValue(SectionValue value)
	{
		this.value = value;
	}
	
	/** 
	 Convert current section to AmpHtml
	 
	 @return The converted section as AmpHtml format. 
	*/
	public final String toAmpHtml()
	{
		TextBuilder res = new TextBuilder(ResourceStringDecoder.decode(new byte[]{}));
		res.append(getExpanded() ? ResourceStringDecoder.decode(new byte[]{}) : StringHelper.EMPTY);
		res.appendLine(">"); // [expanded] >

		res.appendFormat(ResourceStringDecoder.decode(new byte[]{}), EnumExtensions.toString(SectionHeaderType.class, getHeader().getType()), getHeader().getValue());
		res.appendLine("");
		res.appendLine(getValue().toAmpHtml());
		res.appendLine(ResourceStringDecoder.decode(new byte[]{}));
		return res.toString();
	}
	
	/** 
	 Convert current section to Html
	 
	 @return The converted section as Html format. 
	*/
	public final String toHtml()
	{
		TextBuilder res = new TextBuilder();

		res.appendFormat(ResourceStringDecoder.decode(new byte[]{}), EnumExtensions.toString(SectionHeaderType.class, getHeader().getType()), getHeader().getValue());
		res.appendLine("");
		res.appendLine(getValue().toHtml());

		return res.toString();
	}
}
