package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

public final class UserConfigurationName
{
	/** Gets 
	 * or set the user configuration name.&#160;*/


	private String name;
	/** Gets 
	 * or set the user configuration name.&#160;*/
	public final String getName()
	{
		return name;
	}
	/** Gets 
	 * or set the user configuration name.&#160;*/
	public final void setName(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		this.name = value;
	}

	/** Gets 
	 * or set the userconfiguration folder Id.&#160;*/


	private String folderId;
	/** Gets 
	 * or set the userconfiguration folder Id.&#160;*/
	public final String getFolderId()
	{
		return folderId;
	}
	/** Gets 
	 * or set the userconfiguration folder Id.&#160;*/
	public final void setFolderId(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		this.folderId = value;
	}

	/** Initializes a new instance of the <see cref="T:Aspose.Email.UserConfigurationName" /> class.&#160;*/
	public UserConfigurationName(String name, String folderId)
	{
		this.setName(name);
		this.setFolderId(folderId);
	}
}
