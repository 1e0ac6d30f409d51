/*
 * Carries three XML attributes, RecurringMasterId, ChangeKey and InstanceIndex, on top of whatever
 * BaseItemIdType defines. Each attribute is omitted when its field is null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OccurrenceItemIdType")
public class OccurrenceItemIdType extends BaseItemIdType {
	@XmlAttribute(name = "RecurringMasterId")
	protected String recurringMasterId;
	@XmlAttribute(name = "ChangeKey")
	protected String changeKey;
	/**
	 * An Integer rather than an int, so an unset index stays null and the attribute is left out
	 * instead of being written as 0.
	 */
	@XmlAttribute(name = "InstanceIndex")
	protected Integer instanceIndex;

	public String getRecurringMasterId() {
		return this.recurringMasterId;
	}

	public void setRecurringMasterId(String value) {
		this.recurringMasterId = value;
	}

	public String getChangeKey() {
		return this.changeKey;
	}

	public void setChangeKey(String value) {
		this.changeKey = value;
	}

	public Integer getInstanceIndex() {
		return this.instanceIndex;
	}

	public void setInstanceIndex(Integer value) {
		this.instanceIndex = value;
	}
}
