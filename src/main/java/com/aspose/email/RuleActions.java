package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringCollection;

/** 
 Represents the actions of an inbox rule.
*/
public class RuleActions
{
	/**
	 * Collections start empty rather than null; the setters may replace them with any value, null
	 * included.
	 */
	private StringCollection assignCategories = new StringCollection();
	private String copyToFolder;
	private boolean delete;
	/**
	 * Forwarding as an attachment, plain forwarding and redirecting are kept in separate lists,
	 * and any of them may be filled.
	 */
	private MailAddressCollection forwardAsAttachmentToRecipients = new MailAddressCollection();
	private MailAddressCollection forwardToRecipients = new MailAddressCollection();
	private boolean markAsRead;
	// -1 when the importance is not to be changed
	private int markImportance = -1;
	private String moveToFolder;
	private boolean permanentDelete;
	private MailAddressCollection redirectToRecipients = new MailAddressCollection();
	/**
	 * This list has no setter; it is changed only through the collection the getter gives.
	 */
	private final MailAddressCollection sendSMSAlertToRecipients = new MailAddressCollection();
	private String serverReplyWithMessage;
	private boolean stopProcessingRules;

	/**  Gets the categories to stamp on incoming messages.*/
	public final StringCollection getAssignCategories()
	{
		// The held collection itself, so changes made through it apply to the rule.
		return assignCategories;
	}

	/**  Sets the categories to stamp on incoming messages.*/
	public final void setAssignCategories(StringCollection value)
	{
		assignCategories = value;
	}

	/**  Gets the id of the folder to copy incoming messages to.*/
	public final String getCopyToFolder()
	{
		return copyToFolder;
	}

	/**  Sets the id of the folder to copy incoming messages to.*/
	public final void setCopyToFolder(String value)
	{
		copyToFolder = value;
	}

	/**  Gets whether incoming messages are moved to the Deleted Items folder.*/
	public final boolean getDelete()
	{
		return delete;
	}

	/**  Sets whether incoming messages are moved to the Deleted Items folder.*/
	public final void setDelete(boolean value)
	{
		// Independent of permanentDelete; both flags may be set.
		delete = value;
	}

	/**  Gets the recipients to forward incoming messages to as attachments.*/
	public final MailAddressCollection getForwardAsAttachmentToRecipients()
	{
		return forwardAsAttachmentToRecipients;
	}

	/**  Sets the recipients to forward incoming messages to as attachments.*/
	public final void setForwardAsAttachmentToRecipients(MailAddressCollection value)
	{
		forwardAsAttachmentToRecipients = value;
	}

	/**  Gets the recipients to forward incoming messages to.*/
	public final MailAddressCollection getForwardToRecipients()
	{
		return forwardToRecipients;
	}

	/**  Sets the recipients to forward incoming messages to.*/
	public final void setForwardToRecipients(MailAddressCollection value)
	{
		forwardToRecipients = value;
	}

	/**  Gets whether incoming messages are marked as read.*/
	public final boolean getMarkAsRead()
	{
		return markAsRead;
	}

	/**  Sets whether incoming messages are marked as read.*/
	public final void setMarkAsRead(boolean value)
	{
		markAsRead = value;
	}

	/**  Gets the importance to set on incoming messages, or -1.*/
	public final int getMarkImportance()
	{
		return markImportance;
	}

	/**  Sets the importance to set on incoming messages, or -1.*/
	public final void setMarkImportance(int value)
	{
		markImportance = value;
	}

	/**  Gets the id of the folder to move incoming messages to.*/
	public final String getMoveToFolder()
	{
		return moveToFolder;
	}

	/**  Sets the id of the folder to move incoming messages to.*/
	public final void setMoveToFolder(String value)
	{
		moveToFolder = value;
	}

	/**  Gets whether incoming messages are deleted permanently.*/
	public final boolean getPermanentDelete()
	{
		return permanentDelete;
	}

	/**  Sets whether incoming messages are deleted permanently.*/
	public final void setPermanentDelete(boolean value)
	{
		permanentDelete = value;
	}

	/**  Gets the recipients to redirect incoming messages to.*/
	public final MailAddressCollection getRedirectToRecipients()
	{
		return redirectToRecipients;
	}

	/**  Sets the recipients to redirect incoming messages to.*/
	public final void setRedirectToRecipients(MailAddressCollection value)
	{
		redirectToRecipients = value;
	}

	/**  Gets the mobile phone numbers to send an SMS alert to.*/
	public final MailAddressCollection getSendSMSAlertToRecipients()
	{
		return sendSMSAlertToRecipients;
	}

	/**  Gets the id of the message that the server replies with.*/
	public final String getServerReplyWithMessage()
	{
		return serverReplyWithMessage;
	}

	/**  Sets the id of the message that the server replies with.*/
	public final void setServerReplyWithMessage(String value)
	{
		serverReplyWithMessage = value;
	}

	/**  Gets whether no further rules are applied.*/
	public final boolean getStopProcessingRules()
	{
		return stopProcessingRules;
	}

	/**  Sets whether no further rules are applied.*/
	public final void setStopProcessingRules(boolean value)
	{
		stopProcessingRules = value;
	}
}
