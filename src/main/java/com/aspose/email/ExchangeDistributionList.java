package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/** 
 Represents Exchange distribution list.
*/
public class ExchangeDistributionList
{
	private String id;
	private String changeKey;
	private String displayName;

	/** 
	 Gets/sets distribution list name.
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/** 
	 Exchange server internal unique identifier of the distribution list.
	*/
	public final String getId()
	{
		return id;
	}
	public final void setId(String value)
	{
		id = value;
	}

	/** 
	 Unique identifier of the distribution list version.
	*/
	public final String getChangeKey()
	{
		return changeKey;
	}
	public final void setChangeKey(String value)
	{
		changeKey = value;
	}

	/** 
	 Initializes MailAddress based on Id. Must be set.
	 The returned <see cref="!:MailAddress"/> instance is valid only for operations with Exchange server. It is not valid to be added to <see cref="!:MailMessage.To"/>, <see cref="!:MailMessage.CC"/>, <see cref="!:MailMessage.Bcc"/>.
	 It is also not valid to save <see cref="!:GroupAddress"/> to disk.
	*/
	public final MailAddress toMailAddress()
	{
		if (StringHelper.isNullOrEmpty(id))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}
		MailAddress address = new MailAddress(ResourceStringDecoder.decode(new byte[] {}), true);
		address.getId().setValue(id);
		return address;
	}
}
