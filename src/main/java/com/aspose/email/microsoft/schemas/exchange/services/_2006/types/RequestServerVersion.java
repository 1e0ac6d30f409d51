/*
 * JAXB binding for the RequestServerVersion element, whose one Version attribute carries an
 * ExchangeVersionType constant written through that enum's XML mapping.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty type name together with XmlRootElement makes this an anonymous type that can be
 * marshalled on its own as a top-level element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "RequestServerVersion")
public class RequestServerVersion {
	@XmlAttribute(name = "Version")
	protected ExchangeVersionType version;

	public ExchangeVersionType getVersion() {
		return this.version;
	}

	public void setVersion(ExchangeVersionType value) {
		this.version = value;
	}
}
