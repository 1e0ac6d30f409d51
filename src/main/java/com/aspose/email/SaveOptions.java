package com.aspose.email;

import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.NotSupportedException;

/** 
 <p>Represents optional parameters for saving MailMessage objects in different Formats.</p>   
*/
public abstract class SaveOptions
{
	
	/** 
	 Initializes a new instance of SaveOptions with custom values.
	*/
	protected SaveOptions()
	{
		
	}
	
	/** 
	 <p>Gets or sets your progress event handler method.</p>   
	*/
	private ConversionProgressEventHandler privateCustomProgressHandler;
	public final ConversionProgressEventHandler getCustomProgressHandler()
	{
		return privateCustomProgressHandler;
	}
	public final void setCustomProgressHandler(ConversionProgressEventHandler value)
	{
		privateCustomProgressHandler = value;
	}

	
	private MailMessageSaveType mailMessageSaveType = MailMessageSaveType.getEmlFormat();
	/** 
	 <p>Gets type of the Mail Message Save.</p>   
	 <p>This value is used to determine the format of the file to which a MailMessage object will be saved.</p>   
	*/
	public final MailMessageSaveType getMailMessageSaveType()
	{
		return mailMessageSaveType;
	}
	/** 
	 <p>Sets type of the Mail Message Save.</p>   
	 <p>The value must be consistent with the particular SaveOptions class, otherwise an ArgumentException is thrown.</p>   
	*/
	public final void setMailMessageSaveType(MailMessageSaveType value)
	{
		// Check MsgSaveOptions options
		if (((TypeCast.isInstance(this, MsgSaveOptions.class)) && !(value == MailMessageSaveType.getOutlookMessageFormat() || value == MailMessageSaveType.getOutlookMessageFormatUnicode())) ||
		// Check EmlSaveoptions options
		((TypeCast.isInstance(this, EmlSaveOptions.class)) && !(value == MailMessageSaveType.getEmlFormat() || value == MailMessageSaveType.getEmlxFormat())))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		mailMessageSaveType = value;
	}

	
	/** 
	 <p>Gets the default EmlSaveOptions object which can be used to save a MailMessage in EML file format.</p>   
	 @return The default EmlSaveOptions for Eml file type
	*/
	public static EmlSaveOptions getDefaultEml()
	{
		return new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
	}
	/** 
	 <p>Gets the default MsgSaveOptions object which can be used to save a MailMessage in MSG file format.</p>   
	 @return The default MsgSaveOptions for MSG file type
	*/
	public static MsgSaveOptions getDefaultMsg()
	{
		return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormat());
	}
	/** 
	 <p>Gets the default MsgSaveOptions object which can be used to save a MailMessage in MSG file format with Unicode encoded content.</p>   
	 @return The default MsgSaveOptions for MSG file type
	*/
	public static MsgSaveOptions getDefaultMsgUnicode()
	{
		return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormatUnicode());
	}
	/** 
	 <p>Gets the default MhtSaveOptions object which can be used to save MailMessage in MHTML file format.</p>   
	 @return The default MhtSaveOptions for MHTML file type
	*/
	public static MhtSaveOptions getDefaultMhtml()
	{
		return new MhtSaveOptions();
	}
	/** 
	 <p>Gets the default HtmlSaveOptions object which can be used to save MailMessage in HTML file format.</p>   
	 @return The default HtmlSaveOptions for HTML file type
	*/
	public static HtmlSaveOptions getDefaultHtml()
	{
		return new HtmlSaveOptions();
	}

	private static final ExtensionTable saveTypeLookup =
		new ExtensionTable(
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}));
	
	
	/** 
	 <p>Creates an appropriate SaveOptions class for a given save type.</p>   
	 <p>For the MHTML and HTML formats the dedicated SaveOptions object is created regardless of the argument passed in.</p>   
	 @param saveType The type of mail message format that one wants to save the file into.
	 @return The appropriate SaveOptions class for on object of given format.
	*/
	public static SaveOptions createSaveOptions(MailMessageSaveType saveType)
	{
		SaveOptions opt;

		switch (saveTypeLookup.indexOf(saveType.toString()))
		{
			case 0:
			case 1:
				opt = new EmlSaveOptions(saveType);
				break;
			case 2:
				opt = new MsgSaveOptions(saveType);
				break;
			case 3:
				opt = getDefaultMhtml();
				break;
			case 4:
				opt = getDefaultHtml();
				break;
			default:
				throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
		}

		return opt;
	}
}
