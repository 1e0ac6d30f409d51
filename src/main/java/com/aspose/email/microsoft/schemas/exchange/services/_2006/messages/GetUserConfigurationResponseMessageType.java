/*
 * Response message adding one UserConfiguration element to ResponseMessageType. JAXB fills the
 * field on unmarshalling, the getter returns it or null when absent, and the setter replaces it
 * without checks or copying.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserConfigurationResponseMessageType")
public class GetUserConfigurationResponseMessageType extends ResponseMessageType {
	@XmlElement(name = "UserConfiguration")
	protected UserConfigurationType userConfiguration;

	public UserConfigurationType getUserConfiguration() {
		return this.userConfiguration;
	}

	public void setUserConfiguration(UserConfigurationType value) {
		this.userConfiguration = value;
	}
}
