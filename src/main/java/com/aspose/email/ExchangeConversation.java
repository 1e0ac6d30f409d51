/*
 * Holds the summary of one conversation as plain state with public getters. Apart from the
 * identifier and the topic, each value is kept twice: in a plain field and in a field whose name
 * starts with global. The two are set and read independently of each other. Scalars and dates have
 * package-private setters, so only code in this package fills them in. The twelve string
 * collections are final and have no setters, so they are filled by adding to the collection that
 * the getter returns. Dates are stored as DateTime and handed out as java.util.Date.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;

/**
 * A conversation of a mailbox folder: the items of one thread and their summary.
 * Flag status is an {@link ExchangeConversationFlagStatus} value, -1 when not given; importance likewise.
 */
public final class ExchangeConversation
{
	/**
	 * Null until setConversationId is called; the setter stores any value without checking it.
	 */
	private String conversationId;
	public final String getConversationId()
	{
		return this.conversationId;
	}
	final void setConversationId(String value)
	{
		this.conversationId = value;
	}

	private String conversationTopic;
	public final String getConversationTopic()
	{
		return this.conversationTopic;
	}
	final void setConversationTopic(String value)
	{
		this.conversationTopic = value;
	}

	/**
	 * The collection is created with the object and is never replaced, so its getter never returns
	 * null. A conversation that was never filled gives an empty collection.
	 */
	private final StringCollection categories = new StringCollection();
	public final StringCollection getCategories()
	{
		return this.categories;
	}

	private final StringCollection globalCategories = new StringCollection();
	public final StringCollection getGlobalCategories()
	{
		return this.globalCategories;
	}

	private final StringCollection itemClasses = new StringCollection();
	public final StringCollection getItemClasses()
	{
		return this.itemClasses;
	}

	private final StringCollection globalItemClasses = new StringCollection();
	public final StringCollection getGlobalItemClasses()
	{
		return this.globalItemClasses;
	}

	private final StringCollection uniqueRecipients = new StringCollection();
	public final StringCollection getUniqueRecipients()
	{
		return this.uniqueRecipients;
	}

	private final StringCollection globalUniqueRecipients = new StringCollection();
	public final StringCollection getGlobalUniqueRecipients()
	{
		return this.globalUniqueRecipients;
	}

	private final StringCollection uniqueSenders = new StringCollection();
	public final StringCollection getUniqueSenders()
	{
		return this.uniqueSenders;
	}

	private final StringCollection globalUniqueSenders = new StringCollection();
	public final StringCollection getGlobalUniqueSenders()
	{
		return this.globalUniqueSenders;
	}

	private final StringCollection uniqueUnreadSenders = new StringCollection();
	public final StringCollection getUniqueUnreadSenders()
	{
		return this.uniqueUnreadSenders;
	}

	private final StringCollection globalUniqueUnreadSenders = new StringCollection();
	public final StringCollection getGlobalUniqueUnreadSenders()
	{
		return this.globalUniqueUnreadSenders;
	}

	private final StringCollection itemIds = new StringCollection();
	public final StringCollection getItemIds()
	{
		return this.itemIds;
	}

	private final StringCollection globalItemIds = new StringCollection();
	public final StringCollection getGlobalItemIds()
	{
		return this.globalItemIds;
	}

	/**
	 * A new object holds 0 here. The field holds -1 only if the setter is called with -1, because
	 * nothing else writes it.
	 */
	private int flagStatus;
	public final int getFlagStatus()
	{
		return this.flagStatus;
	}
	final void setFlagStatus(int value)
	{
		this.flagStatus = value;
	}

	private int globalFlagStatus;
	public final int getGlobalFlagStatus()
	{
		return this.globalFlagStatus;
	}
	final void setGlobalFlagStatus(int value)
	{
		this.globalFlagStatus = value;
	}

	private boolean hasAttachments;
	public final boolean isHasAttachments()
	{
		return this.hasAttachments;
	}
	final void setHasAttachments(boolean value)
	{
		this.hasAttachments = value;
	}

	private boolean globalHasAttachments;
	public final boolean isGlobalHasAttachments()
	{
		return this.globalHasAttachments;
	}
	final void setGlobalHasAttachments(boolean value)
	{
		this.globalHasAttachments = value;
	}

	/**
	 * Importance follows the same rule as the flag status: 0 in a new object, otherwise whatever
	 * the setter was last given.
	 */
	private int importance;
	public final int getImportance()
	{
		return this.importance;
	}
	final void setImportance(int value)
	{
		this.importance = value;
	}

	private int globalImportance;
	public final int getGlobalImportance()
	{
		return this.globalImportance;
	}
	final void setGlobalImportance(int value)
	{
		this.globalImportance = value;
	}

	/**
	 * Starts as a default DateTime, so getLastDeliveryTime converts that default rather than
	 * returning null when no date was set.
	 */
	private DateTime lastDeliveryTime = new DateTime();
	public final java.util.Date getLastDeliveryTime()
	{
		return DateTime.toJava(getLastDeliveryTimeRaw());
	}
	/**
	 * Returns the stored object itself, not a copy, to package code that works on DateTime
	 * directly.
	 */
	DateTime getLastDeliveryTimeRaw()
	{
		return this.lastDeliveryTime;
	}
	final void setLastDeliveryTime(DateTime value)
	{
		// Null is replaced by a default DateTime, so the raw getter never returns null. Any other
		// value is stored as the result of value.Clone().
		this.lastDeliveryTime = value == null ? new DateTime() : value.Clone();
	}

	private DateTime globalLastDeliveryTime = new DateTime();
	public final java.util.Date getGlobalLastDeliveryTime()
	{
		return DateTime.toJava(getGlobalLastDeliveryTimeRaw());
	}
	DateTime getGlobalLastDeliveryTimeRaw()
	{
		return this.globalLastDeliveryTime;
	}
	/**
	 * Follows the same null rule as setLastDeliveryTime.
	 */
	final void setGlobalLastDeliveryTime(DateTime value)
	{
		this.globalLastDeliveryTime = value == null ? new DateTime() : value.Clone();
	}

	/**
	 * The counts and the size are plain ints that hold 0 until set; the setters store any value
	 * without checking its range.
	 */
	private int messageCount;
	public final int getMessageCount()
	{
		return this.messageCount;
	}
	final void setMessageCount(int value)
	{
		this.messageCount = value;
	}

	private int globalMessageCount;
	public final int getGlobalMessageCount()
	{
		return this.globalMessageCount;
	}
	final void setGlobalMessageCount(int value)
	{
		this.globalMessageCount = value;
	}

	private int size;
	public final int getSize()
	{
		return this.size;
	}
	final void setSize(int value)
	{
		this.size = value;
	}

	private int globalSize;
	public final int getGlobalSize()
	{
		return this.globalSize;
	}
	final void setGlobalSize(int value)
	{
		this.globalSize = value;
	}

	private int unreadCount;
	public final int getUnreadCount()
	{
		return this.unreadCount;
	}
	final void setUnreadCount(int value)
	{
		this.unreadCount = value;
	}

	private int globalUnreadCount;
	public final int getGlobalUnreadCount()
	{
		return this.globalUnreadCount;
	}
	final void setGlobalUnreadCount(int value)
	{
		this.globalUnreadCount = value;
	}
}
