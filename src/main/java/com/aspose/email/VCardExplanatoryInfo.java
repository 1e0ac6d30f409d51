package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;
import java.util.Iterator;

/**
 * Represents explanatory information for the contact.
 
*/
public final class VCardExplanatoryInfo
{
	  
	private StringCollection categories = new StringCollection();
	
	
	/**
	* Gets and sets the type of resources to which contact user belongs. 
	
	*/
	public final StringCollection getCategories() 
	{ 
		return categories; 
	}

	public final void setCategories(StringCollection value) 
	{
		 categories = value; 
	} 
	

	private String note; 
	
	
	/**
	* Gets and sets the note about the contact user. 
	
	*/
	public final String getNote() 
	{ 
		return note; 
	}

	public final void setNote(String value) 
	{
		 note = value;
	}
	

	private String prodId; 
	
	
	/**
	* Gets the product identifier for the product that created the vCard object. 
	
	*/
	public final String getProdId() 
	{ 
		return prodId; 
	} 
	

  private DateTime revision = new DateTime();
	
	
	/**
	* Gets and sets the time that the information associated with the contact user was last revised. 
	
	*/
	public final Date getRevision() 
	{ 
		return DateTime.toJava(getRevisionTime());
	}
	DateTime getRevisionTime() 
	{ 
		return revision; 
	}

	public final void setRevision(Date value) 
	{
		setRevisionTime(DateTime.fromJava(value));
	}
	void setRevisionTime(DateTime value) 
	{
		 value.CloneTo(revision); 
	} 
	

	private String sortString; 
	
	
	/**
	* Gets and sets the string that the contact intend the field to be used to sort their name. 
	
	*/
	public final String getSortString() 
	{ 
		return sortString; 
	}

	public final void setSortString(String value) 
	{
		 sortString = value;
	}
	

	private VCardSound sound; 
	
	
	/**
	* Gets and sets the digital content containing a representation of a sound. 
	
	*/
	public final VCardSound getSound() 
	{ 
		return sound; 
	}

	public final void setSound(VCardSound value) 
	{
		 sound = value;
	}
	

	private String uid; 
	
	
	/**
	* Gets and sets the persistent, globally unique identifier associated with the contact user. 
	
	*/
	public final String getUid() 
	{ 
		return uid; 
	}

	public final void setUid(String value) 
	{
		 uid = value;
	}
	

	private VCardUrlCollection urls = new VCardUrlCollection();
	
	
	/**
	* Gets and sets the collection of the URLs to contact user. 
	
	*/
	public final VCardUrlCollection getUrls() 
	{ 
		return urls; 
	}

	public final void setUrls(VCardUrlCollection value) 
	{
		 urls = value;
	}
	

	private String version; 
	
	
	/**
	* Gets the version of vCard format. 
	
	*/
	public final String getVersion() 
	{ 
		return version; 
	} 
	

	// Constructors

	/**
	* Initializes a new instance.
	*/
	public VCardExplanatoryInfo()
	{
	}
	VCardExplanatoryInfo(VCard properties)
	{
		if (properties == null)
			throw new ArgumentNullException(ByteStrings.a(new byte[]{}));

		if (properties.contains(ByteStrings.a(new byte[]{})))
		{
			VCardProperty categoriesProperty = properties.getByName(ByteStrings.a(new byte[]{}));
			categories.addRange(VCardProperty.splitCommaValues(categoriesProperty.getValue()));
			properties.removeByName(ByteStrings.a(new byte[]{}));
		}
		if (properties.contains(ByteStrings.a(new byte[]{})))
		{
			note = properties.getByName(ByteStrings.a(new byte[]{})).getDisplayValue();
			properties.removeByName(ByteStrings.a(new byte[]{}));
		}
		if (properties.contains(ByteStrings.a(new byte[]{})))
		{
			prodId = properties.getByName(ByteStrings.a(new byte[]{})).getValue();
			properties.removeByName(ByteStrings.a(new byte[]{}));
		}
		if (properties.contains(ByteStrings.a(new byte[]{})))
		{
							DateTime[] tmpRef_revision = new DateTime[]{revision};
							properties.getByName(ByteStrings.a(new byte[]{})).tryParseDate(tmpRef_revision);
							tmpRef_revision[0].CloneTo(revision);
			properties.removeByName(ByteStrings.a(new byte[]{}));
		}
		if (properties.contains(ByteStrings.a(new byte[]{})))
		{
			sortString = properties.getByName(ByteStrings.a(new byte[]{})).getValue();
			properties.removeByName(ByteStrings.a(new byte[]{}));
		}
		if (properties.contains(ByteStrings.a(new byte[]{})))
		{
			sound = new VCardSound(properties.getByName(ByteStrings.a(new byte[]{})));
			properties.removeByName(ByteStrings.a(new byte[]{}));
		}
		if (properties.contains(ByteStrings.a(new byte[]{})))
		{
			uid = properties.getByName(ByteStrings.a(new byte[]{})).getValue();
			properties.removeByName(ByteStrings.a(new byte[]{}));
		}
		VCardProperty[] properties_urls = properties.getAllByName(ByteStrings.a(new byte[]{}));
		if (properties_urls != null)
		{
			{
						for (int property_index = 0; property_index < properties_urls.length; property_index++)
						{
							VCardProperty item = properties_urls[property_index];
											urls.addItem(new VCardUrl(item));
			}
			}
			properties.removeAllByName(ByteStrings.a(new byte[]{}));
		}
		if (properties.contains(ByteStrings.a(new byte[]{})))
		{
			version = properties.getByName(ByteStrings.a(new byte[]{})).getValue();
			properties.removeByName(ByteStrings.a(new byte[]{}));
		}
	}
	/**
	* Converts vCard properties instance.
	*/
	final void
							writeProperties(VCard vCard)
	{
		if (vCard == null)
			throw new ArgumentNullException(ByteStrings.a(new byte[]{}));

		if (!StringHelper.isNullOrEmpty(note))
		{
			VCardProperty noteProperty = new VCardProperty();
			noteProperty.setName(ByteStrings.a(new byte[]{}));
			noteProperty.setValue(note);
			vCard.setByName(ByteStrings.a(new byte[]{}), noteProperty);
		}
		VCardProperty revisionProperty = new VCardProperty();
		revisionProperty.setName(ByteStrings.a(new byte[]{}));
		revisionProperty.setValue(DateTime.getUtcNow().toUniversalTime().toString(ByteStrings.a(new byte[]{})));
		vCard.setByName(ByteStrings.a(new byte[]{}), revisionProperty);
		if (!StringHelper.isNullOrEmpty(uid))
		{
			VCardProperty uidProperty = new VCardProperty();
			uidProperty.setName(ByteStrings.a(new byte[]{}));
			uidProperty.setValue(uid);
			vCard.setByName(ByteStrings.a(new byte[]{}), uidProperty);
		}
		VCardProperty versionProperty = new VCardProperty();
		versionProperty.setName(ByteStrings.a(new byte[]{}));
		versionProperty.setValue(ByteStrings.a(new byte[]{}));
		vCard.setByName(ByteStrings.a(new byte[]{}), versionProperty);
		if (sound != null)
		{
			vCard.setByName(ByteStrings.a(new byte[]{}), sound.toProperty());
		}
		if (urls != null)
		{
			Iterator iterator = urls.iterator();
			while (iterator.hasNext())
			{
				vCard.addItem(((VCardUrl) iterator.next()).toProperty());
			}
		}
	}
}
