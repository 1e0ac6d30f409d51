package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Defines settings for cases when saving by MsgSaveOptions is required.
*/
public class MsgSaveOptions extends SaveOptions
{
	private boolean preserveOriginalDates;

	private boolean preserveSignature;

	private boolean saveAsTemplate;

	/** 
	 Initializes a new instance of the MsgSaveOptions class.
	 
	 @param saveType Saving type.
	*/
	public MsgSaveOptions(MailMessageSaveType saveType)
	{
		if (!(saveType == MailMessageSaveType.getOutlookMessageFormat() || saveType == MailMessageSaveType.getOutlookMessageFormatUnicode()))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		this.setMailMessageSaveType(saveType);
	}

	/** 
	 Gets or sets a value indicating whether to always preserve
	 the message dates for saved item.
	*/
	public final boolean getPreserveOriginalDates()
	{ 

		return this.preserveOriginalDates; 
	}
	/** 
	 Gets or sets a value indicating whether to always preserve
	 the message dates for saved item.
	*/
	public final void setPreserveOriginalDates(boolean value)
	{ 

		this.preserveOriginalDates = value; 
	}

	/** 
	 Gets or sets a value indicating whether to always preserve
	 the message signature for saved item.
	*/
	public final boolean getPreserveSignature()
	{ 

		return this.preserveSignature; 
	}
	/** 
	 Gets or sets a value indicating whether to always preserve
	 the message signature for saved item.
	*/
	public final void setPreserveSignature(boolean value)
	{ 

		this.preserveSignature = value; 
	}

	/** 
	 Gets or sets a value indicating whether to save as a template.
	*/
	public final boolean getSaveAsTemplate()
	{
		return this.saveAsTemplate; 
	}
	/** 
	 Sets a value indicating whether to save as a template
	*/
	public final void setSaveAsTemplate(boolean value)
	{ 

		saveAsTemplate = value; 
	}
}
