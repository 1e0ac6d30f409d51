/*
 * One postal address entry: five optional text child elements plus a Key attribute naming which
 * address it is (Home, Business or Other). A null field is left out of the XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhysicalAddressDictionaryEntryType")
public class PhysicalAddressDictionaryEntryType {
	/**
	 * The address parts are unvalidated strings; nothing checks the postal code format or the
	 * country names.
	 */
	@XmlElement(name = "Street")
	protected String street;
	@XmlElement(name = "City")
	protected String city;
	@XmlElement(name = "State")
	protected String state;
	@XmlElement(name = "CountryOrRegion")
	protected String countryOrRegion;
	@XmlElement(name = "PostalCode")
	protected String postalCode;
	/**
	 * Uses PhysicalAddressKeyType, which unlike PhysicalAddressIndexType has no None value. An
	 * unset key is simply null.
	 */
	@XmlAttribute(name = "Key")
	protected PhysicalAddressKeyType key;

	public String getStreet() {
		return this.street;
	}

	public void setStreet(String value) {
		this.street = value;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String value) {
		this.city = value;
	}

	public String getState() {
		return this.state;
	}

	public void setState(String value) {
		this.state = value;
	}

	public String getCountryOrRegion() {
		return this.countryOrRegion;
	}

	public void setCountryOrRegion(String value) {
		this.countryOrRegion = value;
	}

	public String getPostalCode() {
		return this.postalCode;
	}

	public void setPostalCode(String value) {
		this.postalCode = value;
	}

	public PhysicalAddressKeyType getKey() {
		return this.key;
	}

	public void setKey(PhysicalAddressKeyType value) {
		this.key = value;
	}
}
