package com.aspose.email;

/**
 * <p>Settings of an update of an item on the server.</p>
 */
public class UpdateSettings
{
	/**
	 * False unless the constructor sets it; there is no setter, so it is fixed once the instance
	 * is made.
	 */
	private boolean skipAttachments;

	/**
	 * <p>Initializes a new instance of the UpdateSettings class.</p>
	 */
	public UpdateSettings()
	{
	}

	/**
	 * <p>Initializes a new instance of the UpdateSettings class.</p>
	 * @param skipAttachments Whether the attachments are left as they are on the server.
	 */
	public UpdateSettings(boolean skipAttachments)
	{
		this.skipAttachments = skipAttachments;
	}

	/**
	 * <p>Gets a value indicating whether the attachments are left as they are on the server:
	 * when set, the stored attachments are read into the message instead of being uploaded again.</p>
	 */
	public final boolean getSkipAttachments()
	{
		return skipAttachments;
	}
}
