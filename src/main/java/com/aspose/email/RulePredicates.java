package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringCollection;

/** 
 Represents the conditions and exceptions of an inbox rule.
*/
public class RulePredicates
{
	/**
	 * Collections start empty rather than null; the setters may replace them with any value, null
	 * included.
	 */
	private StringCollection categories = new StringCollection();
	private StringCollection containsBodyStrings = new StringCollection();
	private StringCollection containsHeaderStrings = new StringCollection();
	private StringCollection containsRecipientStrings = new StringCollection();
	private StringCollection containsSenderStrings = new StringCollection();
	private StringCollection containsSubjectOrBodyStrings = new StringCollection();
	private StringCollection containsSubjectStrings = new StringCollection();
	/**
	 * These three lists have no setter; they are changed only through the collections the getters
	 * give.
	 */
	private final StringCollection fromConnectedAccounts = new StringCollection();
	private final StringCollection itemClasses = new StringCollection();
	private final StringCollection messageClassifications = new StringCollection();
	private MailAddressCollection fromAddresses = new MailAddressCollection();
	private MailAddressCollection sentToAddresses = new MailAddressCollection();
	// -1 when the condition is not set
	private int flaggedForAction = -1;
	private int importance = -1;
	private int sensitivity = -1;
	/**
	 * Null means the condition has no date range.
	 */
	private DateRange withinDateRange;
	/**
	 * Null means the condition has no size range.
	 */
	private SizeRange withinSizeRange;
	// pairs of bits: the lower bit of a pair says the condition is true, the higher one that it is false
	private int rulePredicateFlags;

	/**  Gets the categories that an incoming message must be stamped with.*/
	public final StringCollection getCategories()
	{
		return categories;
	}

	/**  Sets the categories that an incoming message must be stamped with.*/
	public final void setCategories(StringCollection value)
	{
		categories = value;
	}

	/**  Gets the strings that the body of an incoming message must contain.*/
	public final StringCollection containsBodyStrings()
	{
		return containsBodyStrings;
	}

	/**
	 * Replaced through an overload of the getter's name, which only the package can call.
	 */
	final void containsBodyStrings(StringCollection value)
	{
		containsBodyStrings = value;
	}

	/**  Gets the strings that the headers of an incoming message must contain.*/
	public final StringCollection containsHeaderStrings()
	{
		return containsHeaderStrings;
	}

	final void containsHeaderStrings(StringCollection value)
	{
		containsHeaderStrings = value;
	}

	/**  Gets the strings that the recipient addresses of an incoming message must contain.*/
	public final StringCollection containsRecipientStrings()
	{
		return containsRecipientStrings;
	}

	final void containsRecipientStrings(StringCollection value)
	{
		containsRecipientStrings = value;
	}

	/**  Gets the strings that the sender address of an incoming message must contain.*/
	public final StringCollection containsSenderStrings()
	{
		return containsSenderStrings;
	}

	final void containsSenderStrings(StringCollection value)
	{
		containsSenderStrings = value;
	}

	/**  Gets the strings that the subject or the body of an incoming message must contain.*/
	public final StringCollection containsSubjectOrBodyStrings()
	{
		return containsSubjectOrBodyStrings;
	}

	final void containsSubjectOrBodyStrings(StringCollection value)
	{
		containsSubjectOrBodyStrings = value;
	}

	/**  Gets the strings that the subject of an incoming message must contain.*/
	public final StringCollection containsSubjectStrings()
	{
		return containsSubjectStrings;
	}

	final void containsSubjectStrings(StringCollection value)
	{
		containsSubjectStrings = value;
	}

	/**  Gets the accounts from which incoming messages must have been sent.*/
	public final StringCollection getFromConnectedAccounts()
	{
		return fromConnectedAccounts;
	}

	/**  Gets the message classes that an incoming message must have.*/
	public final StringCollection getItemClasses()
	{
		return itemClasses;
	}

	/**  Gets the message classifications that an incoming message must have.*/
	public final StringCollection getMessageClassifications()
	{
		return messageClassifications;
	}

	/**  Gets the senders that an incoming message must come from.*/
	public final MailAddressCollection getFromAddresses()
	{
		return fromAddresses;
	}

	/**  Sets the senders that an incoming message must come from.*/
	public final void setFromAddresses(MailAddressCollection value)
	{
		fromAddresses = value;
	}

	/**  Gets the recipients that an incoming message must be sent to.*/
	public final MailAddressCollection getSentToAddresses()
	{
		return sentToAddresses;
	}

	/**  Sets the recipients that an incoming message must be sent to.*/
	public final void setSentToAddresses(MailAddressCollection value)
	{
		sentToAddresses = value;
	}

	/**  Gets the follow-up flag that an incoming message must have ({@link FlaggedForAction}), or -1.*/
	public final int getFlaggedForAction()
	{
		return flaggedForAction;
	}

	/**  Sets the follow-up flag that an incoming message must have ({@link FlaggedForAction}), or -1.*/
	public final void setFlaggedForAction(int value)
	{
		flaggedForAction = value;
	}

	/**  Gets the importance that an incoming message must have, or -1.*/
	public final int getImportance()
	{
		return importance;
	}

	/**  Sets the importance that an incoming message must have, or -1.*/
	public final void setImportance(int value)
	{
		importance = value;
	}

	/**  Gets the sensitivity that an incoming message must have, or -1.*/
	public final int getSensitivity()
	{
		return sensitivity;
	}

	/**  Sets the sensitivity that an incoming message must have, or -1.*/
	public final void setSensitivity(int value)
	{
		sensitivity = value;
	}

	/**  Gets the date range within which an incoming message must have been received.*/
	public final DateRange getWithinDateRange()
	{
		return withinDateRange;
	}

	/**  Sets the date range within which an incoming message must have been received.*/
	public final void setWithinDateRange(DateRange value)
	{
		withinDateRange = value;
	}

	/**  Gets the size range within which the size of an incoming message must be.*/
	public final SizeRange getWithinSizeRange()
	{
		return withinSizeRange;
	}

	/**  Sets the size range within which the size of an incoming message must be.*/
	public final void setWithinSizeRange(SizeRange value)
	{
		withinSizeRange = value;
	}

	/**
	 * Held and handed over whole; this class reads and sets no single bit of it.
	 */
	final int getRulePredicateFlags()
	{
		return rulePredicateFlags;
	}

	final void setRulePredicateFlags(int value)
	{
		rulePredicateFlags = value;
	}
}
