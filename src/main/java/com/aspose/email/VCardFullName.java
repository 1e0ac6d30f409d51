package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/**
 * Represents names of the contact.
 
*/
public final class VCardFullName
{
	  
	private String familyName;
	
	
	/**
	* Gets and sets the family names of the contact user. 
	
	*/
	public final String getFamilyName() 
	{ 
		return familyName; 
	}

	public final void setFamilyName(String value) 
	{
		 familyName = value; 
	} 
	

	private String givenName; 
	
	
	/**
	* Gets and sets the first names of the contact user. 
	
	*/
	public final String getGivenName() 
	{ 
		return givenName; 
	}

	public final void setGivenName(String value) 
	{
		 givenName = value;
	}
	

	private String middleName; 
	
	
	/**
	* Gets and sets the additional names of the contact user. 
	
	*/
	public final String getMiddleName() 
	{ 
		return middleName; 
	}

	public final void setMiddleName(String value) 
	{
		 middleName = value;
	}
	

	private String honorificPrefixes; 
	
	
	/**
	* Gets and sets the honorific prefixes of the contact user. Optional. 
	
	*/
	public final String getHonorificPrefixes() 
	{ 
		return honorificPrefixes; 
	}

	public final void setHonorificPrefixes(String value) 
	{
		 honorificPrefixes = value;
	}
	

	private String honorificPostfixes; 
	
	
	/**
	* Gets and sets the honorific suffixes of the contact user. Optional. 
	
	*/
	public final String getHonorificPostfixes() 
	{ 
		return honorificPostfixes; 
	}

	public final void setHonorificPostfixes(String value) 
	{
		 honorificPostfixes = value;
	}
	

	// Constructors

	/**
	* Initializes a new instance.
	*/
	public VCardFullName()
	{
	}
	VCardFullName(VCardProperty nameProperty)
	{
		if (nameProperty == null)
			return;
		String[] nameComponents = com.aspose.email.VCardProperty.splitSemicolonValues(nameProperty.getValue());
		if (nameComponents.length > 0)
		{
			setFamilyName(nameComponents[0]);
			if (nameComponents.length > 1)
			{
				setGivenName(nameComponents[1]);
				if (nameComponents.length > 2)
				{
					setMiddleName(nameComponents[2]);
					if (nameComponents.length > 3)
					{
						setHonorificPrefixes(nameComponents[3]);
						if (nameComponents.length > 4)
						{
							setHonorificPostfixes(nameComponents[4]);
						}
					}
				}
			}
		}
	}
	/**
	* Returns a value indicating whether the instance is empty.
	* @return A value indicating whether the instance is empty.
	*/
	final boolean
							IsEmpty()
	{
		return StringHelper.isNullOrEmpty(familyName) && StringHelper.isNullOrEmpty(givenName) && StringHelper.isNullOrEmpty(middleName) && StringHelper.isNullOrEmpty(honorificPrefixes) && StringHelper.isNullOrEmpty(honorificPostfixes);
	}
	/**
	* Converts to VCardProperty instance.
	*/
	final VCardProperty
							ToProperty()
	{
		
							String[] values = new String[]{this.getFamilyName(), this.getGivenName(), this.getMiddleName(), this.getHonorificPrefixes(), this.getHonorificPostfixes()};
		
		VCardProperty result = new VCardProperty();
		result.setName("");
		result.setValue(VCardProperty.joinSemicolon(values));
		return result;
	}
}
