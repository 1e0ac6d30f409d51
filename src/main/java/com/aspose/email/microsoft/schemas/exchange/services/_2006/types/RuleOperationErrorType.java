/*
 * JAXB binding for an error reported against one rule operation, pairing the operation's
 * OperationIndex with the ArrayOfRuleValidationErrorsType that holds its validation errors.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleOperationErrorType")
public class RuleOperationErrorType {
	@XmlElement(name = "OperationIndex")
	protected Integer operationIndex;
	@XmlElement(name = "ValidationErrors")
	protected ArrayOfRuleValidationErrorsType validationErrors;

	/**
	 * Unboxes the stored Integer and reads an absent index as 0, so an unset index and an explicit
	 * index of 0 return the same value.
	 */
	public int getOperationIndex() {
		return this.operationIndex == null ? 0 : this.operationIndex;
	}

	public void setOperationIndex(Integer value) {
		this.operationIndex = value;
	}

	public ArrayOfRuleValidationErrorsType getValidationErrors() {
		return this.validationErrors;
	}

	public void setValidationErrors(ArrayOfRuleValidationErrorsType value) {
		this.validationErrors = value;
	}
}
