/*
 * Binds a conversation summary: its id and topic, then pairs of aggregate values in which each
 * value has a Global twin, such as UniqueSenders and GlobalUniqueSenders, or Size and GlobalSize.
 * Every field maps to its own optional child element, and every accessor only reads or writes one
 * field. Nothing here keeps a pair consistent or derives one value from another. Absent elements
 * leave fields null, including the boxed counts, sizes and flags.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationType")
public class ConversationType {
	@XmlElement(name = "ConversationId")
	protected ItemIdType conversationId;
	@XmlElement(name = "ConversationTopic")
	protected String conversationTopic;
	/**
	 * The six sender and recipient lists are array wrappers; a null wrapper drops the element
	 * entirely, which differs from a wrapper that holds no strings.
	 */
	@XmlElement(name = "UniqueRecipients")
	protected ArrayOfStringsType uniqueRecipients;
	@XmlElement(name = "GlobalUniqueRecipients")
	protected ArrayOfStringsType globalUniqueRecipients;
	@XmlElement(name = "UniqueUnreadSenders")
	protected ArrayOfStringsType uniqueUnreadSenders;
	@XmlElement(name = "GlobalUniqueUnreadSenders")
	protected ArrayOfStringsType globalUniqueUnreadSenders;
	@XmlElement(name = "UniqueSenders")
	protected ArrayOfStringsType uniqueSenders;
	@XmlElement(name = "GlobalUniqueSenders")
	protected ArrayOfStringsType globalUniqueSenders;
	/**
	 * Delivery times are XMLGregorianCalendar values, which hold the XML date-time fields and an
	 * optional time zone without conversion.
	 */
	@XmlElement(name = "LastDeliveryTime")
	protected XMLGregorianCalendar lastDeliveryTime;
	@XmlElement(name = "GlobalLastDeliveryTime")
	protected XMLGregorianCalendar globalLastDeliveryTime;
	@XmlElement(name = "Categories")
	protected ArrayOfStringsType categories;
	@XmlElement(name = "GlobalCategories")
	protected ArrayOfStringsType globalCategories;
	/**
	 * Flag status is stored for the conversation and again in its Global twin, and the two are set
	 * separately.
	 */
	@XmlElement(name = "FlagStatus")
	protected FlagStatusType flagStatus;
	@XmlElement(name = "GlobalFlagStatus")
	protected FlagStatusType globalFlagStatus;
	/**
	 * The attachment flags are boxed Booleans, so null means the element was missing rather than
	 * false.
	 */
	@XmlElement(name = "HasAttachments")
	protected Boolean hasAttachments;
	@XmlElement(name = "GlobalHasAttachments")
	protected Boolean globalHasAttachments;
	/**
	 * Counts are boxed Integers, where null means absent; nothing here checks that unreadCount
	 * stays within messageCount or that any value is non-negative.
	 */
	@XmlElement(name = "MessageCount")
	protected Integer messageCount;
	@XmlElement(name = "GlobalMessageCount")
	protected Integer globalMessageCount;
	@XmlElement(name = "UnreadCount")
	protected Integer unreadCount;
	@XmlElement(name = "GlobalUnreadCount")
	protected Integer globalUnreadCount;
	/**
	 * Both sizes are int fields, so each can hold at most Integer.MAX_VALUE.
	 */
	@XmlElement(name = "Size")
	protected Integer size;
	@XmlElement(name = "GlobalSize")
	protected Integer globalSize;
	/**
	 * Item classes are held in their own wrapper type, separate from the string wrappers above,
	 * again with a Global twin.
	 */
	@XmlElement(name = "ItemClasses")
	protected ArrayOfItemClassType itemClasses;
	@XmlElement(name = "GlobalItemClasses")
	protected ArrayOfItemClassType globalItemClasses;
	/**
	 * Importance and GlobalImportance are independent fields; setting one never changes the other.
	 */
	@XmlElement(name = "Importance")
	protected ImportanceChoicesType importance;
	@XmlElement(name = "GlobalImportance")
	protected ImportanceChoicesType globalImportance;
	/**
	 * Item id lists are set whole; the setter stores any wrapper, or null, without checking its
	 * contents.
	 */
	@XmlElement(name = "ItemIds")
	protected NonEmptyArrayOfBaseItemIdsType itemIds;
	@XmlElement(name = "GlobalItemIds")
	protected NonEmptyArrayOfBaseItemIdsType globalItemIds;

	public ItemIdType getConversationId() {
		return this.conversationId;
	}

	public void setConversationId(ItemIdType value) {
		this.conversationId = value;
	}

	public String getConversationTopic() {
		return this.conversationTopic;
	}

	public void setConversationTopic(String value) {
		this.conversationTopic = value;
	}

	public ArrayOfStringsType getUniqueRecipients() {
		return this.uniqueRecipients;
	}

	public void setUniqueRecipients(ArrayOfStringsType value) {
		this.uniqueRecipients = value;
	}

	public ArrayOfStringsType getGlobalUniqueRecipients() {
		return this.globalUniqueRecipients;
	}

	public void setGlobalUniqueRecipients(ArrayOfStringsType value) {
		this.globalUniqueRecipients = value;
	}

	public ArrayOfStringsType getUniqueUnreadSenders() {
		return this.uniqueUnreadSenders;
	}

	public void setUniqueUnreadSenders(ArrayOfStringsType value) {
		this.uniqueUnreadSenders = value;
	}

	public ArrayOfStringsType getGlobalUniqueUnreadSenders() {
		return this.globalUniqueUnreadSenders;
	}

	public void setGlobalUniqueUnreadSenders(ArrayOfStringsType value) {
		this.globalUniqueUnreadSenders = value;
	}

	public ArrayOfStringsType getUniqueSenders() {
		return this.uniqueSenders;
	}

	public void setUniqueSenders(ArrayOfStringsType value) {
		this.uniqueSenders = value;
	}

	public ArrayOfStringsType getGlobalUniqueSenders() {
		return this.globalUniqueSenders;
	}

	public void setGlobalUniqueSenders(ArrayOfStringsType value) {
		this.globalUniqueSenders = value;
	}

	public XMLGregorianCalendar getLastDeliveryTime() {
		return this.lastDeliveryTime;
	}

	public void setLastDeliveryTime(XMLGregorianCalendar value) {
		this.lastDeliveryTime = value;
	}

	public XMLGregorianCalendar getGlobalLastDeliveryTime() {
		return this.globalLastDeliveryTime;
	}

	public void setGlobalLastDeliveryTime(XMLGregorianCalendar value) {
		this.globalLastDeliveryTime = value;
	}

	public ArrayOfStringsType getCategories() {
		return this.categories;
	}

	public void setCategories(ArrayOfStringsType value) {
		this.categories = value;
	}

	public ArrayOfStringsType getGlobalCategories() {
		return this.globalCategories;
	}

	public void setGlobalCategories(ArrayOfStringsType value) {
		this.globalCategories = value;
	}

	public FlagStatusType getFlagStatus() {
		return this.flagStatus;
	}

	public void setFlagStatus(FlagStatusType value) {
		this.flagStatus = value;
	}

	public FlagStatusType getGlobalFlagStatus() {
		return this.globalFlagStatus;
	}

	public void setGlobalFlagStatus(FlagStatusType value) {
		this.globalFlagStatus = value;
	}

	/**
	 * Returns the wrapper; assigning it to a boolean throws NullPointerException when
	 * HasAttachments was absent.
	 */
	public Boolean isHasAttachments() {
		return this.hasAttachments;
	}

	public void setHasAttachments(Boolean value) {
		this.hasAttachments = value;
	}

	/**
	 * Follows the same null rule as isHasAttachments.
	 */
	public Boolean isGlobalHasAttachments() {
		return this.globalHasAttachments;
	}

	public void setGlobalHasAttachments(Boolean value) {
		this.globalHasAttachments = value;
	}

	/**
	 * May return null; unboxing it into an int throws NullPointerException, so check for null
	 * before doing arithmetic.
	 */
	public Integer getMessageCount() {
		return this.messageCount;
	}

	public void setMessageCount(Integer value) {
		this.messageCount = value;
	}

	public Integer getGlobalMessageCount() {
		return this.globalMessageCount;
	}

	public void setGlobalMessageCount(Integer value) {
		this.globalMessageCount = value;
	}

	public Integer getUnreadCount() {
		return this.unreadCount;
	}

	public void setUnreadCount(Integer value) {
		this.unreadCount = value;
	}

	/**
	 * Check for null before unboxing, as with getMessageCount.
	 */
	public Integer getGlobalUnreadCount() {
		return this.globalUnreadCount;
	}

	public void setGlobalUnreadCount(Integer value) {
		this.globalUnreadCount = value;
	}

	/**
	 * Null when Size was absent; a size that is present and zero returns 0, not null.
	 */
	public Integer getSize() {
		return this.size;
	}

	public void setSize(Integer value) {
		this.size = value;
	}

	public Integer getGlobalSize() {
		return this.globalSize;
	}

	public void setGlobalSize(Integer value) {
		this.globalSize = value;
	}

	public ArrayOfItemClassType getItemClasses() {
		return this.itemClasses;
	}

	public void setItemClasses(ArrayOfItemClassType value) {
		this.itemClasses = value;
	}

	public ArrayOfItemClassType getGlobalItemClasses() {
		return this.globalItemClasses;
	}

	public void setGlobalItemClasses(ArrayOfItemClassType value) {
		this.globalItemClasses = value;
	}

	public ImportanceChoicesType getImportance() {
		return this.importance;
	}

	public void setImportance(ImportanceChoicesType value) {
		this.importance = value;
	}

	public ImportanceChoicesType getGlobalImportance() {
		return this.globalImportance;
	}

	public void setGlobalImportance(ImportanceChoicesType value) {
		this.globalImportance = value;
	}

	/**
	 * Returns the stored reference, not a copy, so changes made through it show up in this object.
	 */
	public NonEmptyArrayOfBaseItemIdsType getItemIds() {
		return this.itemIds;
	}

	public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
		this.itemIds = value;
	}

	public NonEmptyArrayOfBaseItemIdsType getGlobalItemIds() {
		return this.globalItemIds;
	}

	public void setGlobalItemIds(NonEmptyArrayOfBaseItemIdsType value) {
		this.globalItemIds = value;
	}
}
