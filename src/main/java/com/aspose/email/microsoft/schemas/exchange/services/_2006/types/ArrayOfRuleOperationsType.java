/*
 * Wrapper for the rule operations list that UpdateInboxRulesRequestType holds and edits through
 * getOperations.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRuleOperationsType")
public class ArrayOfRuleOperationsType {
	/**
	 * The entry's class picks its element name, e.g. a DeleteRuleOperationType writes
	 * DeleteRuleOperation; reading maps names back to classes.
	 */
	@XmlElements({
		@XmlElement(name = "CreateRuleOperation", type = CreateRuleOperationType.class),
		@XmlElement(name = "SetRuleOperation", type = SetRuleOperationType.class),
		@XmlElement(name = "DeleteRuleOperation", type = DeleteRuleOperationType.class)
	})
	protected List<RuleOperationType> operations;

	/**
	 * Creates the list on first call and returns the live instance, which
	 * UpdateInboxRulesRequestType appends to directly.
	 */
	public List<RuleOperationType> getOperations() {
		if (this.operations == null) {
			this.operations = new ArrayList<RuleOperationType>();
		}
		return this.operations;
	}
}
