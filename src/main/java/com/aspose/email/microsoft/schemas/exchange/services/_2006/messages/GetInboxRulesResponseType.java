/*
 * Response carrying an InboxRules wrapper on top of ResponseMessageType. The setter takes the
 * wrapper, while the getter unwraps it to its list of rules.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.List;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRulesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetInboxRulesResponseType")
public class GetInboxRulesResponseType extends ResponseMessageType {
	@XmlElement(name = "InboxRules")
	protected ArrayOfRulesType inboxRules;

	public void setInboxRules(ArrayOfRulesType value) {
		this.inboxRules = value;
	}

	/**
	 * Returns null when no wrapper was set or unmarshalled. Otherwise it returns whatever the
	 * wrapper's getRule gives, with no copy made here.
	 */
	public List<RuleType> getInboxRules() {
		return this.inboxRules == null ? null : this.inboxRules.getRule();
	}
}
