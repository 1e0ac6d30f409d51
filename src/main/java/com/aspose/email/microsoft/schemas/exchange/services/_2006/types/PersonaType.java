/*
 * Holds a person's name parts, organisation and one email address as optional child elements, each
 * written only when non-null. JAXB reads and writes the fields directly, so the accessors serve
 * callers only; changing them does not change the element names.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonaType")
public class PersonaType {
	/**
	 * DisplayName and FileAs are independent strings. Nothing here derives them from the name
	 * parts, so a caller who sets GivenName and Surname must set these as well if they are wanted.
	 */
	@XmlElement(name = "DisplayName")
	protected String displayName;
	@XmlElement(name = "FileAs")
	protected String fileAs;
	@XmlElement(name = "GivenName")
	protected String givenName;
	@XmlElement(name = "MiddleName")
	protected String middleName;
	@XmlElement(name = "Surname")
	protected String surname;
	@XmlElement(name = "Generation")
	protected String generation;
	@XmlElement(name = "Nickname")
	protected String nickname;
	/**
	 * Company and department are plain text with no length or format check.
	 */
	@XmlElement(name = "CompanyName")
	protected String companyName;
	@XmlElement(name = "Department")
	protected String department;
	/**
	 * The only structured field, holding a single EmailAddressType value, so this class cannot
	 * hold more than one address.
	 */
	@XmlElement(name = "EmailAddress")
	protected EmailAddressType emailAddress;

	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String value) {
		this.displayName = value;
	}

	public String getFileAs() {
		return this.fileAs;
	}

	public void setFileAs(String value) {
		this.fileAs = value;
	}

	public String getGivenName() {
		return this.givenName;
	}

	public void setGivenName(String value) {
		this.givenName = value;
	}

	public String getMiddleName() {
		return this.middleName;
	}

	public void setMiddleName(String value) {
		this.middleName = value;
	}

	public String getSurname() {
		return this.surname;
	}

	public void setSurname(String value) {
		this.surname = value;
	}

	public String getGeneration() {
		return this.generation;
	}

	public void setGeneration(String value) {
		this.generation = value;
	}

	public String getNickname() {
		return this.nickname;
	}

	public void setNickname(String value) {
		this.nickname = value;
	}

	public String getCompanyName() {
		return this.companyName;
	}

	public void setCompanyName(String value) {
		this.companyName = value;
	}

	public String getDepartment() {
		return this.department;
	}

	public void setDepartment(String value) {
		this.department = value;
	}

	public EmailAddressType getEmailAddress() {
		return this.emailAddress;
	}

	public void setEmailAddress(EmailAddressType value) {
		this.emailAddress = value;
	}
}
