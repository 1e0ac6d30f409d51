/*
 * JAXB binding for the actions a mail rule performs, each held as an optional child element such
 * as target folders, recipient lists, an importance level or a flag. Object-valued actions pass
 * through their getters and setters unchanged. The four flag actions are stored as nullable
 * Boolean so an unset flag differs from false: an isX getter reads null as false and a
 * getXSpecified method reports whether a value was set. getAssignCategoriesA gives the category
 * list as a plain array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleActionsType")
public class RuleActionsType {
	@XmlElement(name = "AssignCategories")
	protected ArrayOfStringsType assignCategories;
	@XmlElement(name = "CopyToFolder")
	protected TargetFolderIdType copyToFolder;
	/**
	 * Nullable so the element can be absent; JAXB leaves a null field out of the marshalled XML,
	 * while false is written explicitly.
	 */
	@XmlElement(name = "Delete")
	protected Boolean delete;
	@XmlElement(name = "ForwardAsAttachmentToRecipients")
	protected ArrayOfEmailAddressesType forwardAsAttachmentToRecipients;
	@XmlElement(name = "ForwardToRecipients")
	protected ArrayOfEmailAddressesType forwardToRecipients;
	@XmlElement(name = "MarkImportance")
	protected ImportanceChoicesType markImportance;
	@XmlElement(name = "MarkAsRead")
	protected Boolean markAsRead;
	@XmlElement(name = "MoveToFolder")
	protected TargetFolderIdType moveToFolder;
	@XmlElement(name = "PermanentDelete")
	protected Boolean permanentDelete;
	@XmlElement(name = "RedirectToRecipients")
	protected ArrayOfEmailAddressesType redirectToRecipients;
	@XmlElement(name = "SendSMSAlertToRecipients")
	protected ArrayOfEmailAddressesType sendSMSAlertToRecipients;
	@XmlElement(name = "ServerReplyWithMessage")
	protected ItemIdType serverReplyWithMessage;
	@XmlElement(name = "StopProcessingRules")
	protected Boolean stopProcessingRules;

	public ArrayOfStringsType getAssignCategories() {
		return this.assignCategories;
	}

	public void setAssignCategories(ArrayOfStringsType value) {
		this.assignCategories = value;
	}

	public TargetFolderIdType getCopyToFolder() {
		return this.copyToFolder;
	}

	public void setCopyToFolder(TargetFolderIdType value) {
		this.copyToFolder = value;
	}

	/**
	 * Reads an absent value as false, so this alone cannot tell unset from false; check
	 * getDeleteSpecified first when that matters.
	 */
	public boolean isDelete() {
		return this.delete == null ? false : this.delete;
	}

	public void setDelete(Boolean value) {
		this.delete = value;
	}

	/**
	 * True once any non-null value is set and false again after setDelete(null); for example
	 * setDelete(false) makes this true while isDelete stays false.
	 */
	public boolean getDeleteSpecified() {
		return this.delete != null;
	}

	public ArrayOfEmailAddressesType getForwardAsAttachmentToRecipients() {
		return this.forwardAsAttachmentToRecipients;
	}

	public void setForwardAsAttachmentToRecipients(ArrayOfEmailAddressesType value) {
		this.forwardAsAttachmentToRecipients = value;
	}

	public ArrayOfEmailAddressesType getForwardToRecipients() {
		return this.forwardToRecipients;
	}

	public void setForwardToRecipients(ArrayOfEmailAddressesType value) {
		this.forwardToRecipients = value;
	}

	public ImportanceChoicesType getMarkImportance() {
		return this.markImportance;
	}

	public void setMarkImportance(ImportanceChoicesType value) {
		this.markImportance = value;
	}

	public boolean isMarkAsRead() {
		return this.markAsRead == null ? false : this.markAsRead;
	}

	public void setMarkAsRead(Boolean value) {
		this.markAsRead = value;
	}

	public boolean getMarkAsReadSpecified() {
		return this.markAsRead != null;
	}

	public TargetFolderIdType getMoveToFolder() {
		return this.moveToFolder;
	}

	public void setMoveToFolder(TargetFolderIdType value) {
		this.moveToFolder = value;
	}

	public boolean isPermanentDelete() {
		return this.permanentDelete == null ? false : this.permanentDelete;
	}

	public void setPermanentDelete(Boolean value) {
		this.permanentDelete = value;
	}

	public boolean getPermanentDeleteSpecified() {
		return this.permanentDelete != null;
	}

	public ArrayOfEmailAddressesType getRedirectToRecipients() {
		return this.redirectToRecipients;
	}

	public void setRedirectToRecipients(ArrayOfEmailAddressesType value) {
		this.redirectToRecipients = value;
	}

	public ArrayOfEmailAddressesType getSendSMSAlertToRecipients() {
		return this.sendSMSAlertToRecipients;
	}

	public void setSendSMSAlertToRecipients(ArrayOfEmailAddressesType value) {
		this.sendSMSAlertToRecipients = value;
	}

	public ItemIdType getServerReplyWithMessage() {
		return this.serverReplyWithMessage;
	}

	public void setServerReplyWithMessage(ItemIdType value) {
		this.serverReplyWithMessage = value;
	}

	/**
	 * Same null-as-false rule as the other flags; use getStopProcessingRulesSpecified to see
	 * whether the flag was set at all.
	 */
	public boolean isStopProcessingRules() {
		return this.stopProcessingRules == null ? false : this.stopProcessingRules;
	}

	public void setStopProcessingRules(Boolean value) {
		this.stopProcessingRules = value;
	}

	public boolean getStopProcessingRulesSpecified() {
		return this.stopProcessingRules != null;
	}

	/**
	 * Returns a new empty array when no categories are set; otherwise copies the strings from
	 * getString() into a fresh array, so editing the result leaves the underlying list as it was.
	 */
	public String[] getAssignCategoriesA() {
		return this.assignCategories == null ? new String[0] : this.assignCategories.getString().toArray(new String[0]);
	}
}
