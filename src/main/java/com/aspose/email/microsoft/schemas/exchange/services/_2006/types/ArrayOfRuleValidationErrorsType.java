/*
 * Wrapper binding repeated Error elements to a list of RuleValidationErrorType, with a live getter
 * and a count.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRuleValidationErrorsType")
public class ArrayOfRuleValidationErrorsType {
	@XmlElement(name = "Error")
	protected List<RuleValidationErrorType> error;

	public List<RuleValidationErrorType> getError() {
		if (this.error == null) {
			this.error = new ArrayList<RuleValidationErrorType>();
		}
		return this.error;
	}

	/**
	 * Goes through the getter, so it returns 0 rather than failing on an empty wrapper and creates
	 * the list as a side effect.
	 */
	public int size() {
		return getError().size();
	}
}
