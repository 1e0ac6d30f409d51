/*
 * Response message adding one PhoneCallInformation element to ResponseMessageType. JAXB sets the
 * field directly when reading XML, so the getter returns null if the response had no such element.
 * The setter replaces the reference without checks.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallInformationType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPhoneCallInformationResponseMessageType")
public class GetPhoneCallInformationResponseMessageType extends ResponseMessageType {
	@XmlElement(name = "PhoneCallInformation")
	protected PhoneCallInformationType phoneCallInformation;

	public PhoneCallInformationType getPhoneCallInformation() {
		return this.phoneCallInformation;
	}

	public void setPhoneCallInformation(PhoneCallInformationType value) {
		this.phoneCallInformation = value;
	}
}
