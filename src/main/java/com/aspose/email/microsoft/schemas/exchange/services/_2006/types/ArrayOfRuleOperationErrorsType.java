/*
 * Wrapper binding repeated RuleOperationError elements to a list, with a live getter and a count.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRuleOperationErrorsType")
public class ArrayOfRuleOperationErrorsType {
	@XmlElement(name = "RuleOperationError")
	protected List<RuleOperationErrorType> ruleOperationError;

	public List<RuleOperationErrorType> getRuleOperationError() {
		if (this.ruleOperationError == null) {
			this.ruleOperationError = new ArrayList<RuleOperationErrorType>();
		}
		return this.ruleOperationError;
	}

	/**
	 * Counts through the getter, so with no list yet it returns 0 instead of failing, and as a
	 * side effect stores an empty list.
	 */
	public int size() {
		return getRuleOperationError().size();
	}
}
