/*
 * Response message adding a single MailTips element to ResponseMessageType. JAXB fills the field
 * when reading, the getter returns it or null, and the setter replaces the reference unchanged.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MailTipsResponseMessageType")
public class MailTipsResponseMessageType extends ResponseMessageType {
	@XmlElement(name = "MailTips")
	protected MailTips mailTips;

	public MailTips getMailTips() {
		return this.mailTips;
	}

	public void setMailTips(MailTips value) {
		this.mailTips = value;
	}
}
