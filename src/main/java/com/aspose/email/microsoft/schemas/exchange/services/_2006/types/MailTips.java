/*
 * Holds the tips reported for one recipient address: pending tip names, out-of-office data,
 * mailbox and size limits, member counts, and moderation and restriction flags. Every scalar is a
 * boxed type, and each getter returns the stored value unchanged, so null marks a tip absent from
 * the XML. The pending list is created on first read and filled in place.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MailTips")
public class MailTips {
	@XmlElement(name = "RecipientAddress")
	protected EmailAddressType recipientAddress;
	@XmlList
	@XmlElement(name = "PendingMailTips")
	protected List<String> pendingMailTips;
	@XmlElement(name = "OutOfOffice")
	protected OutOfOfficeMailTip outOfOffice;
	@XmlElement(name = "MailboxFull")
	protected Boolean mailboxFull;
	@XmlElement(name = "CustomMailTip")
	protected String customMailTip;
	/**
	 * Boxed counts: null means not reported, which differs from a count of zero.
	 */
	@XmlElement(name = "TotalMemberCount")
	protected Integer totalMemberCount;
	@XmlElement(name = "ExternalMemberCount")
	protected Integer externalMemberCount;
	@XmlElement(name = "MaxMessageSize")
	protected Integer maxMessageSize;
	@XmlElement(name = "DeliveryRestricted")
	protected Boolean deliveryRestricted;
	@XmlElement(name = "IsModerated")
	protected Boolean isModerated;
	@XmlElement(name = "InvalidRecipient")
	protected Boolean invalidRecipient;

	public EmailAddressType getRecipientAddress() {
		return this.recipientAddress;
	}

	public void setRecipientAddress(EmailAddressType value) {
		this.recipientAddress = value;
	}

	/**
	 * Creates and stores an empty list on the first call. There is no setter, so callers change
	 * the returned list directly.
	 */
	public List<String> getPendingMailTips() {
		if (this.pendingMailTips == null) {
			this.pendingMailTips = new ArrayList<String>();
		}
		return this.pendingMailTips;
	}

	public OutOfOfficeMailTip getOutOfOffice() {
		return this.outOfOffice;
	}

	public void setOutOfOffice(OutOfOfficeMailTip value) {
		this.outOfOffice = value;
	}

	/**
	 * Returns the Boolean as stored, so callers must check for null before unboxing. The same
	 * holds for the other is getters in this class.
	 */
	public Boolean isMailboxFull() {
		return this.mailboxFull;
	}

	public void setMailboxFull(Boolean value) {
		this.mailboxFull = value;
	}

	public String getCustomMailTip() {
		return this.customMailTip;
	}

	public void setCustomMailTip(String value) {
		this.customMailTip = value;
	}

	public Integer getTotalMemberCount() {
		return this.totalMemberCount;
	}

	public void setTotalMemberCount(Integer value) {
		this.totalMemberCount = value;
	}

	public Integer getExternalMemberCount() {
		return this.externalMemberCount;
	}

	public void setExternalMemberCount(Integer value) {
		this.externalMemberCount = value;
	}

	public Integer getMaxMessageSize() {
		return this.maxMessageSize;
	}

	public void setMaxMessageSize(Integer value) {
		this.maxMessageSize = value;
	}

	public Boolean isDeliveryRestricted() {
		return this.deliveryRestricted;
	}

	public void setDeliveryRestricted(Boolean value) {
		this.deliveryRestricted = value;
	}

	public Boolean isIsModerated() {
		return this.isModerated;
	}

	public void setIsModerated(Boolean value) {
		this.isModerated = value;
	}

	public Boolean isInvalidRecipient() {
		return this.invalidRecipient;
	}

	public void setInvalidRecipient(Boolean value) {
		this.invalidRecipient = value;
	}
}
