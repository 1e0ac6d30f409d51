package com.aspose.email;

/**
 <p>Conditions of the thread search with the Gmail extension: the conversation id, the character set,
 the text to search for and the date the messages are sent since.</p>
*/
public class XGMThreadSearchConditions extends BaseSearchConditions
{
	private String conversationId;

	/**
	 <p>Gets or sets the Gmail conversation id of the thread to find; null builds the threads of all found messages.</p>
	*/
	public final String getConversationId()
	{
		return conversationId;
	}

	/**
	 * Stored as given; null means no single conversation, as the getter describes.
	 */
	public final void setConversationId(String value)
	{
		conversationId = value;
	}
}
