/*
 * Wrapper binding repeated Rule elements to a list of RuleType, with no setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRulesType")
public class ArrayOfRulesType {
	@XmlElement(name = "Rule")
	protected List<RuleType> rule;

	/**
	 * Creates the list on first call, so it never returns null; added rules are marshalled.
	 */
	public List<RuleType> getRule() {
		if (this.rule == null) {
			this.rule = new ArrayList<RuleType>();
		}
		return this.rule;
	}
}
