/*
 * Holds three optional settings bound to child elements: two Boolean flags and a dial string.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnifiedMessageServiceConfiguration")
public class UnifiedMessageServiceConfiguration {
	@XmlElement(name = "UmEnabled")
	protected Boolean umEnabled;
	@XmlElement(name = "PlayOnPhoneDialString")
	protected String playOnPhoneDialString;
	@XmlElement(name = "PlayOnPhoneEnabled")
	protected Boolean playOnPhoneEnabled;

	/**
	 * Returns the boxed Boolean, which is null when the element was absent. Unboxing it directly
	 * in a condition then throws NullPointerException, so compare it with Boolean.TRUE instead.
	 */
	public Boolean isUmEnabled() {
		return this.umEnabled;
	}

	public void setUmEnabled(Boolean value) {
		this.umEnabled = value;
	}

	public String getPlayOnPhoneDialString() {
		return this.playOnPhoneDialString;
	}

	public void setPlayOnPhoneDialString(String value) {
		this.playOnPhoneDialString = value;
	}

	/**
	 * The same null rule applies as for isUmEnabled.
	 */
	public Boolean isPlayOnPhoneEnabled() {
		return this.playOnPhoneEnabled;
	}

	public void setPlayOnPhoneEnabled(Boolean value) {
		this.playOnPhoneEnabled = value;
	}
}
