/*
 * Holds one RuleType as the Rule child of a rule operation; with field access JAXB binds the field
 * directly, so the getter and setter serve only Java callers.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateRuleOperationType")
public class CreateRuleOperationType extends RuleOperationType {
	@XmlElement(name = "Rule")
	protected RuleType rule;

	public RuleType getRule() {
		return this.rule;
	}

	public void setRule(RuleType value) {
		this.rule = value;
	}
}
