/*
 * Request body that JAXB maps field by field to a mailbox address, an optional flag and a list of
 * rule operations. The operations sit inside an ArrayOfRuleOperationsType wrapper, which both
 * operation accessors create as needed.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.List;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRuleOperationsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateInboxRulesRequestType")
public class UpdateInboxRulesRequestType {
	@XmlElement(name = "MailboxSmtpAddress")
	protected String mailboxSmtpAddress;
	@XmlElement(name = "RemoveOutlookRuleBlob")
	protected Boolean removeOutlookRuleBlob;
	@XmlElement(name = "Operations")
	protected ArrayOfRuleOperationsType operations;

	public String getMailboxSmtpAddress() {
		return this.mailboxSmtpAddress;
	}

	public void setMailboxSmtpAddress(String value) {
		this.mailboxSmtpAddress = value;
	}

	/**
	 * Returns the boxed value as stored, so null means the flag was never set or was absent from
	 * the XML.
	 */
	public Boolean isRemoveOutlookRuleBlob() {
		return this.removeOutlookRuleBlob;
	}

	public void setRemoveOutlookRuleBlob(Boolean value) {
		this.removeOutlookRuleBlob = value;
	}

	/**
	 * Creates an empty wrapper on first call and returns its live list, so adding to that list
	 * changes what is marshalled.
	 */
	public List<RuleOperationType> getOperations() {
		if (this.operations == null) {
			this.operations = new ArrayOfRuleOperationsType();
		}
		return this.operations.getOperations();
	}
	/**
	 * Replaces any earlier wrapper and keeps only non-null entries: {a, null, b} yields two
	 * operations, and a null array throws NullPointerException.
	 */
	public void setOperations(RuleOperationType[] value) {
		this.operations = new ArrayOfRuleOperationsType();
		for (RuleOperationType v : value) {
			if (v != null) {
				this.operations.getOperations().add(v);
			}
		}
	}
}
