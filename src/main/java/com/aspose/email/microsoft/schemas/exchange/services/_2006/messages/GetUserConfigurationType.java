/*
 * Request naming one user configuration and listing UserConfigurationProperties values, bound by
 * JAXB field access. The name has a plain setter. The property list has none and is filled through
 * the live list its getter returns, which is created empty on first use.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationNameType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserConfigurationType")
public class GetUserConfigurationType {
	@XmlElement(name = "UserConfigurationName")
	protected UserConfigurationNameType userConfigurationName;
	/**
	 * XmlList writes every string into one element separated by whitespace, so a value containing
	 * a space would not survive a round trip as a single entry.
	 */
	@XmlList
	@XmlElement(name = "UserConfigurationProperties")
	protected List<String> userConfigurationProperties;

	public UserConfigurationNameType getUserConfigurationName() {
		return this.userConfigurationName;
	}

	public void setUserConfigurationName(UserConfigurationNameType value) {
		this.userConfigurationName = value;
	}

	public List<String> getUserConfigurationProperties() {
		if (this.userConfigurationProperties == null) {
			this.userConfigurationProperties = new ArrayList<String>();
		}
		return this.userConfigurationProperties;
	}
}
