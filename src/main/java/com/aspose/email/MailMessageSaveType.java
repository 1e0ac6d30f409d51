package com.aspose.email;

import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/** 
 Store message type
 
*/
public final class MailMessageSaveType
{
	private MailMessageSaveType(Guid id)
	{
		id.copyTo(formatKey);
	}

	// <summary>
	// Message save format.
	// </summary>
	private final Guid formatKey = new Guid();

	/** 
	 Checks for equity with another object.
	 
	 @param obj An object to compare with this object.
	 @return true if the current object is equal to other; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		MailMessageSaveType format = TypeCast.castOrNull(obj, MailMessageSaveType.class);
		if (format == null)
		{
			return false;
		}
		return Guid.areEqual(formatKey, format.formatKey);
	}

	/** 
	 Returns a HashCode for this instance
	 
	 @return HashCode
	*/
	@Override
	public int hashCode()
	{
		return formatKey.hashCode();
	}

	/** 
	 String representation
	 
	 @return String with type if predefined; Guid of class instance otherwise
	*/
	@Override
	public String toString()
	{
		if (this == getOutlookMessageFormat() || this == getOutlookMessageFormatUnicode())
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == getEmlFormat())
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == getMHtmlFormat())
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == getEmlxFormat())
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == getHtmlFormat())
		{
			return StringDecoder.decode(new byte[]{});
		}
		return StringHelper.concat(new Object[]{StringDecoder.decode(new byte[]{}), formatKey, "]"});
	}

	/**
	 Return class for generic Eml file saving
	 @return Corresponding class instance
	 */
	private static MailMessageSaveType emlFormat = new MailMessageSaveType(new Guid(StringDecoder.decode(new byte[]{})));
	public static MailMessageSaveType getEmlFormat()
	{
		return MailMessageSaveType.emlFormat;
	}

	private static MailMessageSaveType emlxFormat;
	public static MailMessageSaveType getEmlxFormat()
	{
		return MailMessageSaveType.emlxFormat;
	}
	/**
	 Return class for generic MHtml file saving
	 @return Corresponding class instance
	 */
	private static MailMessageSaveType mHtmlFormat;
	public static MailMessageSaveType getMHtmlFormat()
	{
		return MailMessageSaveType.mHtmlFormat;
	}

	/** 
	 Outlook Msg format.
	*/
	private static MailMessageSaveType outlookMessageFormat;
	public static MailMessageSaveType getOutlookMessageFormat()
	{
		return MailMessageSaveType.outlookMessageFormat;
	}
	
	/** 
	 Outlook Msg Unicode format.
	*/
	private static MailMessageSaveType outlookMessageFormatUnicode;
	public static MailMessageSaveType getOutlookMessageFormatUnicode()
	{
		return MailMessageSaveType.outlookMessageFormatUnicode;
	}

	/**
	 Return class for generic HTML file saving
	 @return Corresponding class instance
	 */
	private static MailMessageSaveType htmlFormat;
	public static MailMessageSaveType getHtmlFormat()
	{
		return MailMessageSaveType.htmlFormat;
	}
	static
	{
		mHtmlFormat = new MailMessageSaveType(new Guid(StringDecoder.decode(new byte[]{})));
		outlookMessageFormat = new MailMessageSaveType(new Guid(StringDecoder.decode(new byte[]{})));
		outlookMessageFormatUnicode = new MailMessageSaveType(new Guid(StringDecoder.decode(new byte[]{})));
		emlxFormat = new MailMessageSaveType(new Guid(StringDecoder.decode(new byte[]{})));
		htmlFormat = new MailMessageSaveType(new Guid(StringDecoder.decode(new byte[]{})));
	}
}
