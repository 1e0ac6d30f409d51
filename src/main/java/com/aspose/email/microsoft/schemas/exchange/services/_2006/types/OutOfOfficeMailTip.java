/*
 * Pairs a reply body with a duration as two optional child elements. Duration resolves to this
 * package's own type, since no other Duration is imported, and a null field omits its element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OutOfOfficeMailTip")
public class OutOfOfficeMailTip {
	@XmlElement(name = "ReplyBody")
	protected ReplyBody replyBody;
	@XmlElement(name = "Duration")
	protected Duration duration;

	public ReplyBody getReplyBody() {
		return this.replyBody;
	}

	public void setReplyBody(ReplyBody value) {
		this.replyBody = value;
	}

	public Duration getDuration() {
		return this.duration;
	}

	public void setDuration(Duration value) {
		this.duration = value;
	}
}
