package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;

/**
*This class represents retrieved object from inbox rules of Microsoft outlook.
*/
public final class InboxRule
{
	/** 
	 Retrieves or sets the ID of the rule.
	*/
	public final String getRuleId()
	{
		return ruleId;
	}
	public final void setRuleId(String value)
	{
		ruleId = value;
	}
	private String ruleId;
	/** 
	 Retrieves or sets the display name of the rule.
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	public final void setDisplayName(String value)
	{
		displayName = value;
	}
	private String displayName;
	/** 
	 Retrieves or sets the priority of the rule.
	*/
	public final int getPriority()
	{
		return priority;
	}
	public final void setPriority(int value)
	{
		priority = value;
	}
	private int priority = 1;
	/** 
	 Gets or sets a value indicating whether this rule is enabled.
	*/
	public final boolean isEnabled()
	{
		return enabled;
	}
	public final void setEnabled(boolean value)
	{
		enabled = value;
	}
	private boolean enabled = true;
	/** 
	 Gets or sets True if the rule is read only.
	*/
	public final Boolean isReadOnly()
	{
		return readOnly;
	}
	public final void setReadOnly(Boolean value)
	{
		readOnly = value;
	}
	private Boolean readOnly = new Boolean(true);
	/** 
	 Indicate True if the rule contains undefined conditions or actions defined by the MAPI provider.
	*/
	public final boolean isNotSupported()
	{
		return notSupported;
	}
	/**
	 Sets notSupported property to the provided value.
	 
	 @param value The value
	*/
	final void setNotSupported(boolean value) {
		this.notSupported = value;
	}
	private boolean notSupported;
	/** 
	 Indicates whether the rule is an invalid rule.
	*/
	public final boolean isInError()
	{
		return inError;
	}
	/**
	 Sets inError property to the provided value.
	 
	 @param value The value
	*/
	final void setInError(boolean value) {
		this.inError = value;
	}
	private boolean inError;
	/** 
	 Represents rule conditions i.e. properties and other information that must be present in received message Inbox is checked against this rule.
	 Returns RulePredicates object.
	*/
	public final RulePredicates getConditions()
	{
		return conditions;
	}
	public final void setConditions(RulePredicates value)
	{
		conditions = value;
	}
	private RulePredicates conditions;
	/** 
	 Represents conditions that must not be met for any action to be taken.
	 Returns RulePredicates object.
	*/
	public final RulePredicates getExceptions()
	{
		return exceptions;
	}
	public final void setExceptions(RulePredicates value)
	{
		exceptions = value;
	}
	private RulePredicates exceptions;
	/** 
	 Represents actions to be applied on message.
	 Returns RuleActions object.
	*/
	public final RuleActions getActions()
	{
		return actions;
	}
	public final void setActions(RuleActions value)
	{
		actions = value;
	}
	private RuleActions actions;

	/** 
	 Creates a new rule for moving message from a specific person to a destination folder.
	 
	 @param from A complete From Email Address.
	 @param destinationFolderId A destination Folder ID is where message will be moved.
	 @return The rule containing filter settings.
	*/
	public static InboxRule createRuleMoveFrom(MailAddress from, String destinationFolderId)
	{
		if (from == null)
		{
			throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(destinationFolderId))
		{
			throw new AsposeArgumentException(zblb.a(new byte[]{}));
		}

		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));
		rule.actions = new RuleActions();
		rule.actions.setMoveToFolder(destinationFolderId);
		rule.displayName = StringHelper.format(zblb.a(new byte[]{}), new Object[]{StringHelper.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName()});

		return rule;
	}

	/** 
	 Creates a new rule for deleting message from a person.
	 
	 @param from A complete From Email Address.
	 @return The rule containing filter settings.
	*/
	public static InboxRule createRuleDeleteFrom(MailAddress from)
	{
		if (from == null)
		{
			throw new AsposeArgumentNullException(zblb.a(new byte[]{}));
		}

		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.setFromAddresses(MailAddressCollection.to_MailAddressCollection(from));
		rule.actions = new RuleActions();
		rule.actions.setDelete(true);
		rule.displayName = StringHelper.format(zblb.a(new byte[]{}), new Object[]{StringHelper.isNullOrEmpty(from.getDisplayName()) ? from.getAddress() : from.getDisplayName()});

		return rule;
	}

	/** 
	 Creates a new rule for moving message to a destination folder when message contains any of the strings in subject or body.
	 
	 @param filter strings to be checked in message.
	 @param destinationFolderId A destination Folder ID is where message will be moved.
	 @return The rule containing filter settings.
	*/
	public static InboxRule createRuleMoveContaining(String[] filter, String destinationFolderId)
	{
		if (filter == null || filter.length <= 0)
		{
			throw new AsposeArgumentException(zblb.a(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(destinationFolderId))
		{
			throw new AsposeArgumentException(zblb.a(new byte[]{}));
		}

		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.containsSubjectOrBodyStrings().addRange(filter);
		rule.actions = new RuleActions();
		rule.actions.setMoveToFolder(destinationFolderId);
		TextBuilder tempBuilder = new TextBuilder();
		for (String s : filter)
		{
			tempBuilder.add(s);
		}
		rule.displayName = StringHelper.format(zblb.a(new byte[]{}), new Object[]{tempBuilder.toString()});
		return rule;
	}

	/** 
	 Creates a new rule for deleting a message containing any of the strings in subject or body.
	 
	 @param filter strings to be checked in message.
	 @return the rule containing filter settings.
	*/
	public static InboxRule createRuleDeleteContaining(String[] filter)
	{
		if (filter == null || filter.length <= 0)
		{
			throw new AsposeArgumentException(zblb.a(new byte[]{}));
		}

		InboxRule rule = new InboxRule();
		rule.conditions = new RulePredicates();
		rule.conditions.containsSubjectOrBodyStrings().addRange(filter);
		rule.actions = new RuleActions();
		rule.actions.setDelete(true);
		TextBuilder tempBuilder = new TextBuilder();
		for (String s : filter)
		{
			tempBuilder.add(s);
		}
		rule.displayName = StringHelper.format(zblb.a(new byte[]{}), new Object[]{tempBuilder.toString()});

		return rule;
	}
}
