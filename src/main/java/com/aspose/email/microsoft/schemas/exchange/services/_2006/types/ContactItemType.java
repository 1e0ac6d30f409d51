/*
 * Extends ItemType with contact fields, each mapped straight to a child element: filing and name
 * parts, addresses, phones, dates and job details. Most accessors just read or write one field.
 * The four dictionary fields also have array setters that build a fresh dictionary from an array
 * of entries, so callers need not create the dictionary themselves. Unset fields stay null and are
 * left out when JAXB writes the object.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactItemType")
public class ContactItemType extends ItemType {
	/**
	 * Set and kept independently of fileAsMapping below; nothing here recomputes one from the
	 * other.
	 */
	@XmlElement(name = "FileAs")
	protected String fileAs;
	@XmlElement(name = "FileAsMapping")
	protected FileAsMappingType fileAsMapping;
	@XmlElement(name = "DisplayName")
	protected String displayName;
	/**
	 * Each name part is stored as given; nothing here joins the parts or checks that they agree
	 * with fileAs or completeName.
	 */
	@XmlElement(name = "GivenName")
	protected String givenName;
	@XmlElement(name = "Initials")
	protected String initials;
	@XmlElement(name = "MiddleName")
	protected String middleName;
	@XmlElement(name = "Nickname")
	protected String nickname;
	@XmlElement(name = "CompleteName")
	protected CompleteNameType completeName;
	@XmlElement(name = "CompanyName")
	protected String companyName;
	/**
	 * Each of the four dictionary fields can be set whole through its plain setter, or from an
	 * entry array through the overloads at the end of the class.
	 */
	@XmlElement(name = "EmailAddresses")
	protected EmailAddressDictionaryType emailAddresses;
	@XmlElement(name = "PhysicalAddresses")
	protected PhysicalAddressDictionaryType physicalAddresses;
	@XmlElement(name = "PhoneNumbers")
	protected PhoneNumberDictionaryType phoneNumbers;
	@XmlElement(name = "AssistantName")
	protected String assistantName;
	/**
	 * Dates are XMLGregorianCalendar values, which hold the XML date fields and an optional time
	 * zone without converting them to other Java date types.
	 */
	@XmlElement(name = "Birthday")
	protected XMLGregorianCalendar birthday;
	@XmlElement(name = "BusinessHomePage")
	protected String businessHomePage;
	/**
	 * A null wrapper leaves the whole Children element out of the XML.
	 */
	@XmlElement(name = "Children")
	protected ArrayOfStringsType children;
	@XmlElement(name = "Department")
	protected String department;
	@XmlElement(name = "Generation")
	protected String generation;
	@XmlElement(name = "ImAddresses")
	protected ImAddressDictionaryType imAddresses;
	@XmlElement(name = "JobTitle")
	protected String jobTitle;
	@XmlElement(name = "Manager")
	protected String manager;
	@XmlElement(name = "OfficeLocation")
	protected String officeLocation;
	/**
	 * Stored independently of physicalAddresses; nothing here checks that the chosen index has a
	 * matching entry.
	 */
	@XmlElement(name = "PostalAddressIndex")
	protected PhysicalAddressIndexType postalAddressIndex;
	@XmlElement(name = "Profession")
	protected String profession;
	@XmlElement(name = "SpouseName")
	protected String spouseName;
	@XmlElement(name = "Surname")
	protected String surname;
	@XmlElement(name = "WeddingAnniversary")
	protected XMLGregorianCalendar weddingAnniversary;
	@XmlElement(name = "Alias")
	protected String alias;

	public String getFileAs() {
		return this.fileAs;
	}

	public void setFileAs(String value) {
		this.fileAs = value;
	}

	public FileAsMappingType getFileAsMapping() {
		return this.fileAsMapping;
	}

	public void setFileAsMapping(FileAsMappingType value) {
		this.fileAsMapping = value;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String value) {
		this.displayName = value;
	}

	public String getGivenName() {
		return this.givenName;
	}

	public void setGivenName(String value) {
		this.givenName = value;
	}

	public String getInitials() {
		return this.initials;
	}

	public void setInitials(String value) {
		this.initials = value;
	}

	public String getMiddleName() {
		return this.middleName;
	}

	public void setMiddleName(String value) {
		this.middleName = value;
	}

	public String getNickname() {
		return this.nickname;
	}

	public void setNickname(String value) {
		this.nickname = value;
	}

	public CompleteNameType getCompleteName() {
		return this.completeName;
	}

	public void setCompleteName(CompleteNameType value) {
		this.completeName = value;
	}

	public String getCompanyName() {
		return this.companyName;
	}

	public void setCompanyName(String value) {
		this.companyName = value;
	}

	public EmailAddressDictionaryType getEmailAddresses() {
		return this.emailAddresses;
	}

	public void setEmailAddresses(EmailAddressDictionaryType value) {
		this.emailAddresses = value;
	}

	public PhysicalAddressDictionaryType getPhysicalAddresses() {
		return this.physicalAddresses;
	}

	public void setPhysicalAddresses(PhysicalAddressDictionaryType value) {
		this.physicalAddresses = value;
	}

	public PhoneNumberDictionaryType getPhoneNumbers() {
		return this.phoneNumbers;
	}

	public void setPhoneNumbers(PhoneNumberDictionaryType value) {
		this.phoneNumbers = value;
	}

	public String getAssistantName() {
		return this.assistantName;
	}

	public void setAssistantName(String value) {
		this.assistantName = value;
	}

	public XMLGregorianCalendar getBirthday() {
		return this.birthday;
	}

	public void setBirthday(XMLGregorianCalendar value) {
		this.birthday = value;
	}

	public String getBusinessHomePage() {
		return this.businessHomePage;
	}

	public void setBusinessHomePage(String value) {
		this.businessHomePage = value;
	}

	public ArrayOfStringsType getChildren() {
		return this.children;
	}

	public void setChildren(ArrayOfStringsType value) {
		this.children = value;
	}

	public String getDepartment() {
		return this.department;
	}

	public void setDepartment(String value) {
		this.department = value;
	}

	public String getGeneration() {
		return this.generation;
	}

	public void setGeneration(String value) {
		this.generation = value;
	}

	public ImAddressDictionaryType getImAddresses() {
		return this.imAddresses;
	}

	public void setImAddresses(ImAddressDictionaryType value) {
		this.imAddresses = value;
	}

	public String getJobTitle() {
		return this.jobTitle;
	}

	public void setJobTitle(String value) {
		this.jobTitle = value;
	}

	public String getManager() {
		return this.manager;
	}

	public void setManager(String value) {
		this.manager = value;
	}

	public String getOfficeLocation() {
		return this.officeLocation;
	}

	public void setOfficeLocation(String value) {
		this.officeLocation = value;
	}

	public PhysicalAddressIndexType getPostalAddressIndex() {
		return this.postalAddressIndex;
	}

	public void setPostalAddressIndex(PhysicalAddressIndexType value) {
		this.postalAddressIndex = value;
	}

	public String getProfession() {
		return this.profession;
	}

	public void setProfession(String value) {
		this.profession = value;
	}

	public String getSpouseName() {
		return this.spouseName;
	}

	public void setSpouseName(String value) {
		this.spouseName = value;
	}

	public String getSurname() {
		return this.surname;
	}

	public void setSurname(String value) {
		this.surname = value;
	}

	public XMLGregorianCalendar getWeddingAnniversary() {
		return this.weddingAnniversary;
	}

	public void setWeddingAnniversary(XMLGregorianCalendar value) {
		this.weddingAnniversary = value;
	}

	public String getAlias() {
		return this.alias;
	}

	public void setAlias(String value) {
		this.alias = value;
	}

	/**
	 * Replaces emailAddresses with a new dictionary that holds the array's non-null entries in
	 * array order, discarding whatever was set before. For example, an array of entry a, null,
	 * entry b yields a dictionary with a then b. An empty array yields an empty dictionary rather
	 * than null, and a null array throws NullPointerException from the for-each loop. Passing a
	 * literal null to setEmailAddresses does not compile, because it matches both overloads; cast
	 * it to the wanted type.
	 */
	public void setEmailAddresses(EmailAddressDictionaryEntryType[] value) {
		this.emailAddresses = new EmailAddressDictionaryType();
		for (EmailAddressDictionaryEntryType v : value) {
			// Null slots are skipped, so the dictionary never receives a null entry.
			if (v != null) {
				this.emailAddresses.add(v);
			}
		}
	}
	/**
	 * Works like the email overload: each call starts a new dictionary, drops null entries and
	 * fails on a null array.
	 */
	public void setPhysicalAddresses(PhysicalAddressDictionaryEntryType[] value) {
		this.physicalAddresses = new PhysicalAddressDictionaryType();
		for (PhysicalAddressDictionaryEntryType v : value) {
			if (v != null) {
				this.physicalAddresses.add(v);
			}
		}
	}
	/**
	 * Follows the same pattern for phone numbers; an array holding only nulls leaves an empty
	 * dictionary rather than null.
	 */
	public void setPhoneNumbers(PhoneNumberDictionaryEntryType[] value) {
		this.phoneNumbers = new PhoneNumberDictionaryType();
		for (PhoneNumberDictionaryEntryType v : value) {
			if (v != null) {
				this.phoneNumbers.add(v);
			}
		}
	}
	/**
	 * Follows the same pattern for IM addresses; the new dictionary replaces the old one even when
	 * the array is empty.
	 */
	public void setImAddresses(ImAddressDictionaryEntryType[] value) {
		this.imAddresses = new ImAddressDictionaryType();
		for (ImAddressDictionaryEntryType v : value) {
			if (v != null) {
				this.imAddresses.add(v);
			}
		}
	}
}
