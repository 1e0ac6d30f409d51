/*
 * Holds one address book entry as plain get/set pairs. It also has package-private aliases that
 * return the same fields under other names. The aliases read through the public getters and keep
 * no state of their own, so a value set once answers to every name that maps to it.
 */
package com.aspose.email;

/**
 * An entry of the address book, as the mailbox server resolves it.
 */
class AddressBookEntry
{
	/**
	 * All fields start null and no setter checks its input, so any getter may return null.
	 */
	private String displayName;
	private String firstName;
	private String lastName;
	private String phone;
	private String emailAddress;
	private String alias;
	private String office;
	private String title;
	private String company;
	private String department;
	private String city;

	public final String getDisplayName() { return displayName; }
	public final void setDisplayName(String value) { displayName = value; }

	public final String getFirstName() { return firstName; }
	public final void setFirstName(String value) { firstName = value; }

	public final String getLastName() { return lastName; }
	public final void setLastName(String value) { lastName = value; }

	public final String getPhone() { return phone; }
	public final void setPhone(String value) { phone = value; }

	public final String getEmailAddress() { return emailAddress; }
	public final void setEmailAddress(String value) { emailAddress = value; }

	public final String getAlias() { return alias; }
	public final void setAlias(String value) { alias = value; }

	public final String getOffice() { return office; }
	public final void setOffice(String value) { office = value; }

	public final String getTitle() { return title; }
	public final void setTitle(String value) { title = value; }

	public final String getCompany() { return company; }
	public final void setCompany(String value) { company = value; }

	public final String getDepartment() { return department; }
	public final void setDepartment(String value) { department = value; }

	public final String getCity() { return city; }
	public final void setCity(String value) { city = value; }

	// the names the contact converter reads the entry by
	final String getGivenName() { return getFirstName(); }
	final String getSurname() { return getLastName(); }
	final String getNickname() { return getAlias(); }
	/**
	 * getWorkPhone and getBusinessPhone both return the one phone field, so the two can never
	 * differ.
	 */
	final String getWorkPhone() { return getPhone(); }
	final String getBusinessPhone() { return getPhone(); }
	final String getJobTitle() { return getTitle(); }
	final String getCompanyName() { return getCompany(); }
	final String getDepartmentName() { return getDepartment(); }
	final String getOfficeLocation() { return getOffice(); }
}
