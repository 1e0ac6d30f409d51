package com.aspose.email;

import com.aspose.email.internal.hu.ExtensionTable;

/** Represents a user setting error.&#160;*/
public final class UserSettingError
{

	/** Initializes a new instance of the <see cref="T:Aspose.Email.UserSettingError" /> class.&#160;*/
	UserSettingError()
	{
	}

	/** Assigns properties from passed element.&#160;*/
	final void readFrom(PropertyReader reader)
	{
		ArgumentChecks.requireNotNull(reader, ResourceStringDecoder.decode(new byte[]{}));
		do
		{
			reader.next();
			if (reader.getNodeType() == 1)
			{
				switch (elementNames.indexOf(reader.getName()))
				{
					case 0:
						this.setErrorCode(reader.readAs(Integer.class).intValue());
						break;
					case 1:
						this.setErrorMessage(reader.readString());
						break;
					case 2:
						this.setSettingName(reader.readString());
						break;
					default:
						break;
				}
			}
		} while (!reader.isEndElement(10, StringConstants.elementNamespace));
	}

	/** Gets the error code.&#160;*/

	private int errorCode;

	public final int getErrorCode()
	{
		return this.errorCode;
	}

	final void setErrorCode(int value)
	{
		this.errorCode = value;
	}

	/** Gets the error message.&#160;*/

	private String errorMessage;

	public final String getErrorMessage()
	{
		return this.errorMessage;
	}

	final void setErrorMessage(String value)
	{
		this.errorMessage = value;
	}

	/** Gets the name of the setting that generated the error.&#160;*/

	private String settingName;

	public final String getSettingName()
	{
		return this.settingName;
	}

	final void setSettingName(String value)
	{
		this.settingName = value;
	}

	private static final ExtensionTable elementNames = new ExtensionTable(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}
