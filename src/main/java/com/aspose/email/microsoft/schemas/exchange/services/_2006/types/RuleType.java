/*
 * JAXB binding for one mail rule: an identifier, display name and priority, three status flags,
 * and the Conditions, Exceptions and Actions that define its behaviour. Conditions and Exceptions
 * share RulePredicatesType, and Actions is a RuleActionsType. The flags follow the nullable
 * Boolean pattern and read as false when unset.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleType")
public class RuleType {
	@XmlElement(name = "RuleId")
	protected String ruleId;
	@XmlElement(name = "DisplayName")
	protected String displayName;
	/**
	 * Kept as Integer and returned boxed, so an absent priority comes back as null rather than 0;
	 * unboxing the result of getPriority without a check throws NullPointerException.
	 */
	@XmlElement(name = "Priority")
	protected Integer priority;
	@XmlElement(name = "IsEnabled")
	protected Boolean isEnabled;
	@XmlElement(name = "IsNotSupported")
	protected Boolean isNotSupported;
	@XmlElement(name = "IsInError")
	protected Boolean isInError;
	@XmlElement(name = "Conditions")
	protected RulePredicatesType conditions;
	@XmlElement(name = "Exceptions")
	protected RulePredicatesType exceptions;
	@XmlElement(name = "Actions")
	protected RuleActionsType actions;

	public String getRuleId() {
		return this.ruleId;
	}

	public void setRuleId(String value) {
		this.ruleId = value;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String value) {
		this.displayName = value;
	}

	public Integer getPriority() {
		return this.priority;
	}

	public void setPriority(Integer value) {
		this.priority = value;
	}

	/**
	 * Reads an absent IsEnabled as false, so an unset rule looks disabled through this getter.
	 */
	public boolean isIsEnabled() {
		return this.isEnabled == null ? false : this.isEnabled;
	}

	public void setIsEnabled(Boolean value) {
		this.isEnabled = value;
	}

	public boolean isIsNotSupported() {
		return this.isNotSupported == null ? false : this.isNotSupported;
	}

	public void setIsNotSupported(Boolean value) {
		this.isNotSupported = value;
	}

	public boolean isIsInError() {
		return this.isInError == null ? false : this.isInError;
	}

	public void setIsInError(Boolean value) {
		this.isInError = value;
	}

	public RulePredicatesType getConditions() {
		return this.conditions;
	}

	public void setConditions(RulePredicatesType value) {
		this.conditions = value;
	}

	public RulePredicatesType getExceptions() {
		return this.exceptions;
	}

	public void setExceptions(RulePredicatesType value) {
		this.exceptions = value;
	}

	public RuleActionsType getActions() {
		return this.actions;
	}

	public void setActions(RuleActionsType value) {
		this.actions = value;
	}

	/**
	 * True when IsNotSupported was set to either value; isIsNotSupported alone cannot tell unset
	 * from false.
	 */
	public boolean isNotSupportedSpecified() {
		return this.isNotSupported != null;
	}
	/**
	 * Same presence test for IsInError, true after any non-null value is set.
	 */
	public boolean isInErrorSpecified() {
		return this.isInError != null;
	}
}
