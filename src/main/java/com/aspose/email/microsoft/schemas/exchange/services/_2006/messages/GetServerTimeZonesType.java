/*
 * Request for server time zones with an Ids element and a ReturnFullTimeZoneData attribute, both
 * bound by JAXB field access and both optional.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfTimeZoneIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServerTimeZonesType")
public class GetServerTimeZonesType {
	@XmlElement(name = "Ids")
	protected NonEmptyArrayOfTimeZoneIdType ids;
	/**
	 * Bound as an XML attribute rather than a child element; null leaves the attribute off.
	 */
	@XmlAttribute(name = "ReturnFullTimeZoneData")
	protected Boolean returnFullTimeZoneData;

	public NonEmptyArrayOfTimeZoneIdType getIds() {
		return this.ids;
	}

	public void setIds(NonEmptyArrayOfTimeZoneIdType value) {
		this.ids = value;
	}

	/**
	 * Returns the Boolean object, so it yields null when unset, and unboxing that result straight
	 * into a boolean would throw.
	 */
	public Boolean isReturnFullTimeZoneData() {
		return this.returnFullTimeZoneData;
	}

	public void setReturnFullTimeZoneData(Boolean value) {
		this.returnFullTimeZoneData = value;
	}
}
