/*
 * Binds a delete-user-configuration request holding one UserConfigurationName child element. The
 * value is stored and returned as given, with no default, so getUserConfigurationName returns null
 * until it is set or unmarshalled.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationNameType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteUserConfigurationType")
public class DeleteUserConfigurationType {
	@XmlElement(name = "UserConfigurationName")
	protected UserConfigurationNameType userConfigurationName;

	public UserConfigurationNameType getUserConfigurationName() {
		return this.userConfigurationName;
	}

	public void setUserConfigurationName(UserConfigurationNameType value) {
		this.userConfigurationName = value;
	}
}
