/*
 * Request carrying a single PhoneCallId element, bound by JAXB field access. The setter stores the
 * id object as given, and a null id leaves the element out of the marshalled request.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPhoneCallInformationType")
public class GetPhoneCallInformationType {
	@XmlElement(name = "PhoneCallId")
	protected PhoneCallIdType phoneCallId;

	public PhoneCallIdType getPhoneCallId() {
		return this.phoneCallId;
	}

	public void setPhoneCallId(PhoneCallIdType value) {
		this.phoneCallId = value;
	}
}
