/*
 * Abstract root for the response documents below: it binds one ResponseMessages element, and each
 * ...ResponseType subclass inherits it unchanged. Both accessors are plain, so the field stays
 * null until a setter or unmarshalling fills it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseResponseMessageType")
public abstract class BaseResponseMessageType {
	@XmlElement(name = "ResponseMessages")
	protected ArrayOfResponseMessagesType responseMessages;

	public ArrayOfResponseMessagesType getResponseMessages() {
		return this.responseMessages;
	}

	public void setResponseMessages(ArrayOfResponseMessagesType value) {
		this.responseMessages = value;
	}
}
