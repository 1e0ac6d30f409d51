package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A message of a thread found by a thread search: its number or unique id, the conversation it
 * belongs to, and the messages that answer it.
 */
public class MessageThreadResult
{
	private int sequenceNumber;
	private String uniqueId;
	private boolean useUId;
	private String conversationId;
	private MessageThreadResult parent;
	private List<MessageThreadResult> children = new List<MessageThreadResult>();

	/**
	 * Gets the sequence number of the message.
	 */
	public final int getSequenceNumber()
	{
		return sequenceNumber;
	}

	/**
	 * Sets the sequence number of the message.
	 */
	public final void setSequenceNumber(int value)
	{
		sequenceNumber = value;
	}

	/**
	 * Gets the unique id of the message.
	 */
	public final String getUniqueId()
	{
		return uniqueId;
	}

	/**
	 * Sets the unique id of the message.
	 */
	public final void setUniqueId(String value)
	{
		uniqueId = value;
	}

	/**
	 * Gets whether the message is identified by its unique id rather than its sequence number.
	 */
	public final boolean getUseUId()
	{
		return useUId;
	}

	/**
	 * Sets whether the message is identified by its unique id rather than its sequence number.
	 */
	public final void setUseUId(boolean value)
	{
		useUId = value;
	}

	/**
	 * Gets the id of the conversation the message belongs to.
	 */
	public final String getConversationId()
	{
		return conversationId;
	}

	/**
	 * Sets the id of the conversation the message belongs to.
	 */
	public final void setConversationId(String value)
	{
		conversationId = value;
	}

	/**
	 * Gets the message this message answers, or null for the root of a thread.
	 */
	public final MessageThreadResult getParent()
	{
		return parent;
	}

	/**
	 * Sets the message this message answers.
	 */
	public final void setParent(MessageThreadResult value)
	{
		parent = value;
	}

	/**
	 * Gets the messages that answer this message.
	 */
	public final List<MessageThreadResult> getChildren()
	{
		return children;
	}

	/**
	 * Sets the messages that answer this message.
	 */
	public final void setChildren(List<MessageThreadResult> value)
	{
		children = value;
	}
}
