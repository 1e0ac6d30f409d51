package com.aspose.email;

/**
 * The reply text of an out-of-office mail tip, with its language.
 */
public final class ReplyBody
{
	/**
	 * Both values are kept as given and never change; either may be null.
	 */
	public ReplyBody(String message, String lang)
	{
		this.message = message;
		this.lang = lang;
	}

	private String message;
	public final String getMessage()
	{
		return this.message;
	}

	private String lang;
	public final String getLang()
	{
		return this.lang;
	}
}
