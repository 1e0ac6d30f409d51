/*
 * Response message that extends ResponseMessageType with one optional RuleOperationErrors element,
 * read and replaced through a plain getter and setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRuleOperationErrorsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateInboxRulesResponseType")
public class UpdateInboxRulesResponseType extends ResponseMessageType {
	@XmlElement(name = "RuleOperationErrors")
	protected ArrayOfRuleOperationErrorsType ruleOperationErrors;

	/**
	 * Unlike the list getters of the wrapper types, this creates nothing and returns null when the
	 * element was absent.
	 */
	public ArrayOfRuleOperationErrorsType getRuleOperationErrors() {
		return this.ruleOperationErrors;
	}

	public void setRuleOperationErrors(ArrayOfRuleOperationErrorsType value) {
		this.ruleOperationErrors = value;
	}
}
