/*
 * JAXB binding for an item identifier that extends BaseItemIdType with two optional XML
 * attributes, OccurrenceId and ChangeKey. The class only holds state and runs no checks, so any
 * string, including null, is stored as given and written as an attribute only when non-null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecurringMasterItemIdType")
public class RecurringMasterItemIdType extends BaseItemIdType {
	@XmlAttribute(name = "OccurrenceId")
	protected String occurrenceId;
	@XmlAttribute(name = "ChangeKey")
	protected String changeKey;

	public String getOccurrenceId() {
		return this.occurrenceId;
	}

	public void setOccurrenceId(String value) {
		this.occurrenceId = value;
	}

	public String getChangeKey() {
		return this.changeKey;
	}

	public void setChangeKey(String value) {
		this.changeKey = value;
	}
}
