package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/// Provides properties to get or set the postal addresses of a contact.
public class PostalAddress implements Comparable<PostalAddress> {	
	private PostalAddressCategory category;
	private boolean prefered;
	private boolean mailingAddress;
	private String address;
	private String city;
	private String postOfficeBox;
	private String stateOrProvince;
	private String countryCode;
	private String country;
	private String postalCode;
	private String street;
	
	public final boolean getPrefered() {
		return prefered;
	}

	public final void setPrefered(boolean value) {
		prefered = value;
	}

	/// Gets or sets postal address category.
	public final PostalAddressCategory getCategory() {
		return category;
	}

	public final void setCategory(PostalAddressCategory value) {
		category = value;
	}

	/// Gets or sets a value indicating whether contact's mailing address should be this postal address.
	public final boolean isMailingAddress() {
		return mailingAddress;
	}

	public final void setMailingAddress(boolean value) {
		mailingAddress = value;
	}

	/// Gets or sets the contact's street.
	public final String getStreet() {
		return street;
	}

	public final void setStreet(String value) {
		street = value;
	}

	/// Gets or sets the contact's city.
	public final String getCity() {
		return city;
	}

	public final void setCity(String value) {
		city = value;
	}

	/// Gets or sets the contact's address.
	public final String getAddress() {
		return address;
	}

	public final void setAddress(String value) {
		address = value;
	}

	/// Gets or sets the ISO country/region code for the contact's business address.
	public final String getCountryCode() {
		return countryCode;
	}

	public final void setCountryCode(String value) {
		countryCode = value;
	}

	/// Gets or sets the contact's post office box.
	public final String getPostOfficeBox() {
		return postOfficeBox;
	}

	public final void setPostOfficeBox(String value) {
		postOfficeBox = value;
	}

	/// Gets or sets the contact's country/region.
	public final String getCountry() {
		return country;
	}

	public final void setCountry(String value) {
		country = value;
	}

	/// Gets or sets the contact's postal code.
	public final String getPostalCode() {
		return postalCode;
	}

	public final void setPostalCode(String value) {
		postalCode = value;
	}

	/// Gets or sets the contact's state or province.
	public final String getStateOrProvince() {
		return stateOrProvince;
	}

	public final void setStateOrProvince(String value) {
		stateOrProvince = value;
	}

	@Override public String toString()
	{
	    return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getCategory(), getStreet(), getCity(), getStateOrProvince(), getCountry(), getPostalCode()});
	}	
		
	@Override public int hashCode()
	{
	    return toString().hashCode();
	}	
		
	public int hashCode(PostalAddress obj)
	{
		if (obj == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}			
		return obj.hashCode();
	}	
			
	public final boolean equals(PostalAddress obj)
	{
		if (obj == null)
		{
			return false;
		}				
		return StringHelper.equals(this.toString(), obj.toString());
	}	
			
	@Override public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}		
		if (!TypeCast.isInstanceOf(obj, PostalAddress.class))
		{
			return false;
		}		
		return this.equals((PostalAddress)obj);
	}	
			
	public final boolean equals(PostalAddress x, PostalAddress y)
	{
		if (x == null && y == null)
		{
			return true;
		}		
		if (x == null || y == null)
		{
			return false;
		}		
		return x.equals(y);
	}	

	public static boolean op_Equality(PostalAddress lhs, PostalAddress rhs) {
		if (lhs == null && rhs == null)
			return true;
		if (lhs == null || rhs == null)
			return false;
		return lhs.equals(rhs);
	}
	
	public static boolean op_Inequality(PostalAddress lhs, PostalAddress rhs) {
		return !op_Equality(lhs, rhs);
	}

	
	@Override
	public int compareTo(PostalAddress obj)
	{
		if (obj == null)
		{
			return 1;
		}
		return StringHelper.compare(toString(), obj.toString(), (short) 3);
	}			
}
