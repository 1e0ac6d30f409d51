package com.aspose.email;

/**
 <p>Represents the information of a progress event of a message conversion.</p>
*/
public class ProgressEventHandlerInfo
{
	private int eventType;
	private int totalMimePartCount;
	private int savedMimePartCount;

	/**
	 <p>Gets the type of the event, one of the {@link ProgressEventType} values.</p>
	*/
	public final int getEventType()
	{
		return eventType;
	}

	/**
	 * The setters are package-private: the library fills the info, and callers only read it.
	 */
	final void setEventType(int value)
	{
		eventType = value;
	}

	/**
	 <p>Gets the total number of MIME parts to save.</p>
	*/
	public final int getTotalMimePartCount()
	{
		return totalMimePartCount;
	}

	final void setTotalMimePartCount(int value)
	{
		totalMimePartCount = value;
	}

	/**
	 <p>Gets the number of MIME parts saved so far.</p>
	*/
	public final int getSavedMimePartCount()
	{
		return savedMimePartCount;
	}

	/**
	 * Nothing here keeps the saved count at or below the total; the code that reports progress
	 * sets both.
	 */
	final void setSavedMimePartCount(int value)
	{
		savedMimePartCount = value;
	}
}
