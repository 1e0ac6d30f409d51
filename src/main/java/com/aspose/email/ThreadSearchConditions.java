package com.aspose.email;

/**
 <p>Conditions of the IMAP THREAD search: the threading algorithm, the character set,
 the text to search for and the date the messages are sent since.</p>
*/
public class ThreadSearchConditions extends BaseSearchConditions
{
	private String algorithm;

	/**
	 <p>Gets or sets the threading algorithm; an empty value takes the first one the server supports.</p>
	*/
	public final String getAlgorithm()
	{
		return algorithm;
	}

	public final void setAlgorithm(String value)
	{
		// Stored as given; null and empty values are kept, not replaced.
		algorithm = value;
	}
}
