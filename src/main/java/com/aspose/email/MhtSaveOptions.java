package com.aspose.email;

/** <p>Specifies various options when saving an email in MHTML format.</p> */
public class MhtSaveOptions extends HeadersFormattingOptions
{
	private int mhtFormatOptions = MhtFormatOptions.WriteHeader | MhtFormatOptions.WriteOutlineAttachments;
	private boolean checkBodyContentEncoding;
	private boolean preserveOriginalDate = true;
	private boolean saveAttachments = true;
	private boolean skipInlineImages;
	private int timeout = 3000;

	/** <p>Creates save options for the MHTML format.</p> */
	public MhtSaveOptions()
	{
		setMailMessageSaveType(MailMessageSaveType.getMHtmlFormat());
	}

	/** <p>Gets the MHTML formatting flags (see MhtFormatOptions).</p> */
	public final int getMhtFormatOptions()
	{
		return mhtFormatOptions;
	}

	/** <p>Sets the MHTML formatting flags (see MhtFormatOptions).</p> */
	public final void setMhtFormatOptions(int value)
	{
		mhtFormatOptions = value;
	}

	/** <p>Gets option to check body content encoding when saving. Default value is false.</p> */
	public final boolean getCheckBodyContentEncoding()
	{
		return checkBodyContentEncoding;
	}

	/** <p>Sets option to check body content encoding when saving. Default value is false.</p> */
	public final void setCheckBodyContentEncoding(boolean value)
	{
		checkBodyContentEncoding = value;
	}

	/** <p>Gets whether the original date of the message is written rather than the local one. Default value is true.</p> */
	public final boolean getPreserveOriginalDate()
	{
		return preserveOriginalDate;
	}

	/** <p>Sets whether the original date of the message is written rather than the local one.</p> */
	public final void setPreserveOriginalDate(boolean value)
	{
		preserveOriginalDate = value;
	}

	/** <p>Gets whether the attachments are kept in the MHTML. Default value is true.</p> */
	public final boolean getSaveAttachments()
	{
		return saveAttachments;
	}

	/** <p>Sets whether the attachments are kept in the MHTML.</p> */
	public final void setSaveAttachments(boolean value)
	{
		saveAttachments = value;
	}

	/** <p>Gets whether inline images are left out of the HTML body. Default value is false.</p> */
	public final boolean getSkipInlineImages()
	{
		return skipInlineImages;
	}

	/** <p>Sets whether inline images are left out of the HTML body.</p> */
	public final void setSkipInlineImages(boolean value)
	{
		skipInlineImages = value;
	}

	/** <p>Gets the time in milliseconds that rewriting the links of the body may take. Default value is 3000.</p> */
	public final int getTimeout()
	{
		return timeout;
	}

	/** <p>Sets the time in milliseconds that rewriting the links of the body may take.</p> */
	public final void setTimeout(int value)
	{
		timeout = value;
	}

	/**
	 * Called when rewriting the links of the message body took longer than the timeout; the body
	 * keeps the links rewritten so far. Does nothing here; a subclass may react.
	 */
	protected void onTimeout(MailMessage message)
	{
	}
}
