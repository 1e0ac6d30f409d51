/*
 * Binds a service-configuration reply, adding an optional unified messaging configuration to the
 * inherited status fields; the accessors just get and set the field.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnifiedMessageServiceConfiguration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceConfigurationResponseMessageType")
public class ServiceConfigurationResponseMessageType extends ResponseMessageType {
	/**
	 * Remains null when the reply lacks this element, and the getter then returns null rather than
	 * an empty object, unlike the lazily created ResolutionSet.
	 */
	@XmlElement(name = "UnifiedMessagingConfiguration")
	protected UnifiedMessageServiceConfiguration unifiedMessagingConfiguration;

	public UnifiedMessageServiceConfiguration getUnifiedMessagingConfiguration() {
		return this.unifiedMessagingConfiguration;
	}

	public void setUnifiedMessagingConfiguration(UnifiedMessageServiceConfiguration value) {
		this.unifiedMessagingConfiguration = value;
	}
}
