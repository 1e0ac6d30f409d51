/*
 * Identifies a user by primary SMTP address and display name, two optional child elements. It has
 * the same shape as SearchableMailboxType but is a separate XML type, so JAXB does not treat one
 * as the other.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserIdType")
public class UserIdType {
	@XmlElement(name = "PrimarySmtpAddress")
	protected String primarySmtpAddress;
	@XmlElement(name = "DisplayName")
	protected String displayName;

	public String getPrimarySmtpAddress() {
		return this.primarySmtpAddress;
	}

	public void setPrimarySmtpAddress(String value) {
		this.primarySmtpAddress = value;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String value) {
		this.displayName = value;
	}
}
