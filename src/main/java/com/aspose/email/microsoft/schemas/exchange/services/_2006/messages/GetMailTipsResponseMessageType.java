/*
 * Response message whose one added element, ResponseMessages, holds an
 * ArrayOfMailTipsResponseMessageType. JAXB binds it by field, and the getter returns null until a
 * value is set or unmarshalled.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMailTipsResponseMessageType")
public class GetMailTipsResponseMessageType extends ResponseMessageType {
	@XmlElement(name = "ResponseMessages")
	protected ArrayOfMailTipsResponseMessageType responseMessages;

	public ArrayOfMailTipsResponseMessageType getResponseMessages() {
		return this.responseMessages;
	}

	public void setResponseMessages(ArrayOfMailTipsResponseMessageType value) {
		this.responseMessages = value;
	}
}
