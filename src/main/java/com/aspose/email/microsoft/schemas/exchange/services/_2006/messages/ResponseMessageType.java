/*
 * Base JAXB binding for one per-operation response: subclasses add result elements and inherit
 * these status fields. FIELD access means JAXB reads and writes the protected fields directly,
 * bypassing the accessors, so logic added to a getter or setter has no effect on marshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseMessageType")
public class ResponseMessageType {
	@XmlElement(name = "MessageText")
	protected String messageText;
	@XmlElement(name = "ResponseCode")
	protected ResponseCodeType responseCode;
	/**
	 * Bound for marshalling but has no accessor, so callers cannot read it through this class.
	 */
	@XmlElement(name = "MessageXml")
	protected MessageXmlType messageXml;
	@XmlAttribute(name = "ResponseClass")
	protected ResponseClassType responseClass;

	public String getMessageText() {
		return this.messageText;
	}

	public void setMessageText(String value) {
		this.messageText = value;
	}

	public ResponseCodeType getResponseCode() {
		return this.responseCode;
	}

	public void setResponseCode(ResponseCodeType value) {
		this.responseCode = value;
	}

	public ResponseClassType getResponseClass() {
		return this.responseClass;
	}

	public void setResponseClass(ResponseClassType value) {
		this.responseClass = value;
	}
}
