package com.aspose.email;

/**
 <p>Represents the user or group to whom the permissions of a folder are applied.</p>
*/
public class ExchangeFolderUserInfo
{
	/**
	 * Both values are fixed at construction and never change.
	 */
	private final String primarySmtpAddress;
	private final String displayName;

	/**
	 <p>Initializes a new instance of the ExchangeFolderUserInfo class.</p>
	 @param primarySmtpAddress The primary SMTP address of the user or group.
	 @param displayName The display name of the user or group.
	*/
	public ExchangeFolderUserInfo(String primarySmtpAddress, String displayName)
	{
		// Stored without checks; null is accepted and returned as given.
		this.primarySmtpAddress = primarySmtpAddress;
		this.displayName = displayName;
	}

	/**
	 <p>Gets the primary SMTP address of the user or group.</p>
	*/
	public final String getPrimarySmtpAddress()
	{
		return primarySmtpAddress;
	}

	/**
	 <p>Gets the display name of the user or group.</p>
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
}
