/*
 * Carries only a rule identifier, bound as the RuleId child element; a null ruleId leaves that
 * element out when JAXB writes the object.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteRuleOperationType")
public class DeleteRuleOperationType extends RuleOperationType {
	@XmlElement(name = "RuleId")
	protected String ruleId;

	public String getRuleId() {
		return this.ruleId;
	}

	public void setRuleId(String value) {
		this.ruleId = value;
	}
}
