package com.aspose.email;

/** 
 Flag enumeration value to select header and footer format.
 
*/
public final class HtmlFormatOptions extends com.aspose.email.system.Enum
{
	/** 
 Indicates no header or footer.
 
*/
	public static final  int None = 0;
	
	/** 
 Indicates the header and footer.
 
*/
	public static final  int WriteHeader = 1;
	
	/** 
 Indicates the complete email address (name, address) in the email address
 in the from field.
 
*/
	public static final  int WriteCompleteEmailAddress = 2;
	
	/** 
 Indicates the complete email address (name, address) in the email address
 in the To field.
 
*/
	public static final  int WriteCompleteToEmailAddress = 4;
	
	/** 
 Indicates the complete email address (name, address) in the email address
 in the From field.
 
*/
	public static final  int WriteCompleteFromEmailAddress = 8;
	
	/** 
 Indicates the complete email address (name, address) in the email address
 in the Cc field.
 
*/
	public static final  int WriteCompleteCcEmailAddress = 0x10;
	
	/** 
 Indicates the complete email address (name, address) in the email address
 in the Bcc field.
 
*/
	public static final  int WriteCompleteBccEmailAddress = 0x20;
	
	/** 
 Display as outlook.
 
*/
	public static final  int DisplayAsOutlook = 0x40;
	
	/** 
 Render calendar information when rendering MSG files, if available.
 
*/
	public static final  int RenderCalendarEvent = 0x80;
	
	/** 
 Render vcards as html
 
*/
	public static final  int RenderVCardInfo = 0x100;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(HtmlFormatOptions.class, Integer.class) {
			{addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x10L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x20L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x40L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x80L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x100L);
			}});
	}
	
	private HtmlFormatOptions()
	{
	}
}
