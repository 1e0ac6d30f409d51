/*
 * Holds the mail tips of one recipient as plain fields, with public getters and package-private
 * setters, so only code in this package fills them in. No setter checks, derives or links
 * anything; each value is stored exactly as given.
 */
package com.aspose.email;

/**
 * The mail tips of a recipient: restrictions and other facts that may stop delivery.
 */
public final class MailTips
{
	/**
	 * Null until setRecipientAddress is called.
	 */
	private MailAddress recipientAddress;
	public final MailAddress getRecipientAddress()
	{
		return this.recipientAddress;
	}
	final void setRecipientAddress(MailAddress value)
	{
		this.recipientAddress = value;
	}

	/**
	 * Stored as given, with no range check; 0 until set.
	 */
	private int pendingMailTips;
	public final int getPendingMailTips()
	{
		return this.pendingMailTips;
	}
	final void setPendingMailTips(int value)
	{
		this.pendingMailTips = value;
	}

	/**
	 * Null until set, so callers reading it must allow for null.
	 */
	private OutOfOfficeMailTip outOfOffice;
	public final OutOfOfficeMailTip getOutOfOffice()
	{
		return this.outOfOffice;
	}
	final void setOutOfOffice(OutOfOfficeMailTip value)
	{
		this.outOfOffice = value;
	}

	/**
	 * Defaults to false; setMailboxFull does not touch mailboxFullSpecified, so a filler must set
	 * both for the value to count as present.
	 */
	private boolean mailboxFull;
	public final boolean isMailboxFull()
	{
		return this.mailboxFull;
	}
	final void setMailboxFull(boolean value)
	{
		this.mailboxFull = value;
	}

	private boolean mailboxFullSpecified;
	public final boolean isMailboxFullSpecified()
	{
		return this.mailboxFullSpecified;
	}
	final void setMailboxFullSpecified(boolean value)
	{
		this.mailboxFullSpecified = value;
	}

	/**
	 * Null until set.
	 */
	private String customMailTip;
	public final String getCustomMailTip()
	{
		return this.customMailTip;
	}
	final void setCustomMailTip(String value)
	{
		this.customMailTip = value;
	}

	/**
	 * Defaults to 0 and has no companion flag, so an unset count and a count of 0 look the same
	 * here.
	 */
	private int totalMemberCount;
	public final int getTotalMemberCount()
	{
		return this.totalMemberCount;
	}
	final void setTotalMemberCount(int value)
	{
		this.totalMemberCount = value;
	}

	/**
	 * Not checked against totalMemberCount; each count is set on its own.
	 */
	private int externalMemberCount;
	public final int getExternalMemberCount()
	{
		return this.externalMemberCount;
	}
	final void setExternalMemberCount(int value)
	{
		this.externalMemberCount = value;
	}

	private int maxMessageSize;
	public final int getMaxMessageSize()
	{
		return this.maxMessageSize;
	}
	final void setMaxMessageSize(int value)
	{
		this.maxMessageSize = value;
	}

	/**
	 * Same pairing as mailboxFull: deliveryRestrictedSpecified is separate state and stays false
	 * unless set.
	 */
	private boolean deliveryRestricted;
	public final boolean isDeliveryRestricted()
	{
		return this.deliveryRestricted;
	}
	final void setDeliveryRestricted(boolean value)
	{
		this.deliveryRestricted = value;
	}

	private boolean deliveryRestrictedSpecified;
	public final boolean isDeliveryRestrictedSpecified()
	{
		return this.deliveryRestrictedSpecified;
	}
	final void setDeliveryRestrictedSpecified(boolean value)
	{
		this.deliveryRestrictedSpecified = value;
	}

	/**
	 * Paired with moderatedSpecified in the same way; neither setter changes the other.
	 */
	private boolean moderated;
	public final boolean isModerated()
	{
		return this.moderated;
	}
	final void setModerated(boolean value)
	{
		this.moderated = value;
	}

	private boolean moderatedSpecified;
	public final boolean isModeratedSpecified()
	{
		return this.moderatedSpecified;
	}
	final void setModeratedSpecified(boolean value)
	{
		this.moderatedSpecified = value;
	}

	/**
	 * Paired with invalidRecipientSpecified in the same way.
	 */
	private boolean invalidRecipient;
	public final boolean isInvalidRecipient()
	{
		return this.invalidRecipient;
	}
	final void setInvalidRecipient(boolean value)
	{
		this.invalidRecipient = value;
	}

	private boolean invalidRecipientSpecified;
	public final boolean isInvalidRecipientSpecified()
	{
		return this.invalidRecipientSpecified;
	}
	final void setInvalidRecipientSpecified(boolean value)
	{
		this.invalidRecipientSpecified = value;
	}
}
