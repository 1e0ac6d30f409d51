/*
 * Binds a resolve-names request: the entry text as an element and a full-contact-data flag as an
 * attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResolveNamesType")
public class ResolveNamesType {
	@XmlElement(name = "UnresolvedEntry")
	protected String unresolvedEntry;
	/**
	 * Primitive, so it defaults to false, and with no setter here it stays false unless filled by
	 * unmarshalling.
	 */
	@XmlAttribute(name = "ReturnFullContactData")
	protected boolean returnFullContactData;

	public void setUnresolvedEntry(String value) {
		this.unresolvedEntry = value;
	}
}
