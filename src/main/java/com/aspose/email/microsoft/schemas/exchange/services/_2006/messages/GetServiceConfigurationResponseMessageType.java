/*
 * Response message whose added ResponseMessages element holds an
 * ArrayOfServiceConfigurationResponseMessageType, nesting further response messages inside this
 * one. JAXB binds the field directly, and the accessors only get or replace the reference.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServiceConfigurationResponseMessageType")
public class GetServiceConfigurationResponseMessageType extends ResponseMessageType {
	@XmlElement(name = "ResponseMessages")
	protected ArrayOfServiceConfigurationResponseMessageType responseMessages;

	public ArrayOfServiceConfigurationResponseMessageType getResponseMessages() {
		return this.responseMessages;
	}

	public void setResponseMessages(ArrayOfServiceConfigurationResponseMessageType value) {
		this.responseMessages = value;
	}
}
