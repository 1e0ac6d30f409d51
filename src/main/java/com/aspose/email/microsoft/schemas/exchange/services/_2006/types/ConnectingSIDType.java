/*
 * Identifies a connecting account by a principal name and an SMTP address, each bound as a
 * separate optional child element. Nothing here requires either one to be set or checks its
 * format.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectingSIDType")
public class ConnectingSIDType {
	@XmlElement(name = "PrincipalName")
	protected String principalName;
	@XmlElement(name = "SmtpAddress")
	protected String smtpAddress;

	public String getPrincipalName() {
		return this.principalName;
	}

	public void setPrincipalName(String value) {
		this.principalName = value;
	}

	public String getSmtpAddress() {
		return this.smtpAddress;
	}

	public void setSmtpAddress(String value) {
		this.smtpAddress = value;
	}
}
