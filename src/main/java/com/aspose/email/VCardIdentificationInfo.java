/*
 * Groups a contact's structured name, display name, nickname, birthday and photo, and converts
 * between them and a VCard property set. The VCard constructor removes each known property from
 * the passed VCard as it reads it, so the caller's VCard is changed and later readers see only
 * what is left. writeProperties does the reverse, setting one property for each field that holds a
 * value.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
 * Represents names and associated information for the contact.
 
*/
public final class VCardIdentificationInfo
{
	  
	/**
	 * Never null after either constructor, though the setter can make it null; writeProperties
	 * checks for null before using it.
	 */
	private VCardFullName fullName;
	
	
	/**
	* Gets and sets the names of the contact user. 
	
	*/
	public final VCardFullName getFullName() 
	{ 
		return fullName; 
	}

	public final void setFullName(VCardFullName value) 
	{
		 fullName = value; 
	} 
	

	private String displayName; 
	
	
	/**
	* Gets and sets the name that the contact wishes to have displayed for them. 
	
	*/
	public final String getDisplayName() 
	{ 
		return displayName; 
	}

	public final void setDisplayName(String value) 
	{
		 displayName = value; 
	} 
	

	private String nickname; 
	
	
	/**
	* Gets and sets the informal names of the contact user. 
	
	*/
	public final String getNickname() 
	{ 
		return nickname; 
	}

	public final void setNickname(String value) 
	{
		 nickname = value;
	}
	

  /**
   * Kept as one DateTime instance that setters copy into rather than replace, so the field itself
   * is never reassigned.
   */
  private DateTime birthday = new DateTime();
	
	
	/**
	* Gets and sets the date information of the contact user. 
	
	*/
	public final Date getBirthday() 
	{ 
		return DateTime.toJava(getBirthdayTime());
	}
	/**
	 * Returns the internal object itself, so changing it changes this instance's birthday.
	 */
	DateTime getBirthdayTime() 
	{ 
		return birthday; 
	}

	public final void setBirthday(Date value) 
	{
		setBirthdayTime(DateTime.fromJava(value));
	}
	void setBirthdayTime(DateTime value) 
	{
		 // Copies into the existing field; a null argument throws NullPointerException at this
		 // call.
		 value.CloneTo(birthday); 
	} 
	

	private VCardPhoto photo; 
	
	
	/**
	* Gets and sets the photo of the contact. 
	
	*/
	public final VCardPhoto getPhoto() 
	{ 
		return photo; 
	}

	public final void setPhoto(VCardPhoto value) 
	{
		 photo = value;
	}
	

	// Constructors

	/**
	* Initializes a new instance.
	*/
	public VCardIdentificationInfo()
	{
			fullName = new VCardFullName();
	
	}
	VCardIdentificationInfo(VCard properties)
	{
		if (properties == null)
			throw new ArgumentNullException(ByteStrings.a(new byte[]{}));

		// If the property is absent, fullName still gets an empty VCardFullName, so it is never
		// null after this constructor.
		if (properties.contains(""))
		{
			fullName = new VCardFullName(properties.getByName(""));
			properties.removeByName("");
		}
		else
		{
			fullName = new VCardFullName();
		}
		// Each block below follows the same pattern: check for the property, read it, then remove
		// it so it is not handled again.
		if (properties.contains(""))
		{
			VCardProperty nProperty = properties.getByName("");
			displayName = nProperty.getDisplayValue();
			properties.removeByName("");
		}
		if (properties.contains(ByteStrings.a(new byte[]{})))
		{
			VCardProperty nprop = properties.getByName(ByteStrings.a(new byte[]{}));
			nickname = nprop.getDisplayValue();
			properties.removeByName(ByteStrings.a(new byte[]{}));
		}
		if (properties.contains(ByteStrings.a(new byte[]{})))
		{
							// tryParseDate writes through a one-element array seeded with the
							// current birthday, and the result is copied back into the same
							// birthday object.
							DateTime[] tmpRef_birthday = new DateTime[]{birthday};
							properties.getByName(ByteStrings.a(new byte[]{})).tryParseDate(tmpRef_birthday);
							tmpRef_birthday[0].CloneTo(birthday);
			properties.removeByName(ByteStrings.a(new byte[]{}));
		}
		if (properties.contains(ByteStrings.a(new byte[]{})))
		{
			photo = new VCardPhoto(properties.getByName(ByteStrings.a(new byte[]{})));
			properties.removeByName(ByteStrings.a(new byte[]{}));
		}
	}
	/**
	* Converts to vCard properties instance.
	*/
	final void
							writeProperties(VCard vCard)
	{
		if (vCard == null)
			throw new ArgumentNullException(ByteStrings.a(new byte[]{}));

		// Skipped for a null or all-empty name, so an empty name writes no property.
		if (fullName != null && !fullName.IsEmpty())
		{
			vCard.setByName("", fullName.ToProperty());
		}
		if (!StringHelper.isNullOrEmpty(displayName))
		{
			VCardProperty nameProperty = new VCardProperty();
			nameProperty.setName("");
			nameProperty.setValue(displayName);
			vCard.setByName("", nameProperty);
		}
		// Only a birthday that differs from DateTime.MinValue is written.
		if (DateTime.op_Inequality(birthday, DateTime.MinValue))
		{
			VCardProperty birthdayProperty = new VCardProperty();
			birthdayProperty.setName(ByteStrings.a(new byte[]{}));
			birthdayProperty.setValue(birthday.toString(ByteStrings.a(new byte[]{})));
			vCard.setByName(ByteStrings.a(new byte[]{}), birthdayProperty);
		}
		// A photo property is written only when a photo was read or set.
		if (photo != null)
		{
			vCard.setByName(ByteStrings.a(new byte[]{}), photo.toProperty(ByteStrings.a(new byte[]{})));
		}
	}
}
