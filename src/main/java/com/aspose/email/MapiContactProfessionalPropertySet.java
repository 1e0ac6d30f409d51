package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.text.TextConverter;

/** 
 Holds Professional Contact properties.
*/
public final class MapiContactProfessionalPropertySet
{
	/** 
	 Obtains the job title of an object.
	*/
	private String title;

	/** 
	 Obtains the company name of an object.
	*/
	private String companyName;

	/** 
	 Obtains the name of the department in which an object works.
	*/
	private String departmentName;

	/** 
	 Obtains the office location of an object.
	*/
	private String officeLocation;

	/** 
	 Obtains the name of the manager of the object.
	*/
	private String managerName;

	/** 
	 Obtains the name of the assistant to an object.
	*/
	private String assistant;

	/** 
	 Obtains or sets a profession of an object.
	*/
	private String profession;

	/** 
	 Initializes a new instance of the MapiContactProfessionalPropertySet class.
	*/
	public MapiContactProfessionalPropertySet()
	{
	}

	/** 
	 Initializes a new instance of the MapiContactProfessionalPropertySet class.
	 @param companyName Company name property.
	 @param title Title property.
	*/
	public MapiContactProfessionalPropertySet(String companyName, String title)
	{
		this.companyName = companyName;
		this.title = title;
	}

	MapiContactProfessionalPropertySet(MapiMessage msg)
	{
		ArgumentChecks.notNull(msg, EncodedStrings.decode(new byte[]{}));

		title = msg.tryGetPropertyString(0x3A17001EL);
		companyName = msg.tryGetPropertyString(0x3A16001EL);
		departmentName = msg.tryGetPropertyString(0x3A18001EL);
		officeLocation = msg.tryGetPropertyString(0x3A19001EL);
		managerName = msg.tryGetPropertyString(0x3A4E001EL);
		assistant = msg.tryGetPropertyString(0x3A30001EL);
		profession = msg.tryGetPropertyString(0x3A46001EL);
	}

	/** 
	 Initializes a new instance of the MapiContactProfessionalPropertySet class.
	 @param properties MapiPropertyCollection object, which represents MAPI properties.
	*/
	public MapiContactProfessionalPropertySet(MapiPropertyCollection properties)
	{
		if (properties.containsKey(0x3A17001EL))
		{
			title = properties.get_Item(0x3A17001EL).toString();
		}
		if (properties.containsKey(0x3A16001EL))
		{
			companyName = properties.get_Item(0x3A16001EL).toString();
		}
		if (properties.containsKey(0x3A18001EL))
		{
			departmentName = properties.get_Item(0x3A18001EL).toString();
		}
		if (properties.containsKey(0x3A19001EL))
		{
			officeLocation = properties.get_Item(0x3A19001EL).toString();
		}
		if (properties.containsKey(0x3A4E001EL))
		{
			managerName = properties.get_Item(0x3A4E001EL).toString();
		}
		if (properties.containsKey(0x3A30001EL))
		{
			assistant = properties.get_Item(0x3A30001EL).toString();
		}
		if (properties.containsKey(0x3A46001EL))
		{
			profession = properties.get_Item(0x3A46001EL).toString();
		}
	}

	MapiContactProfessionalPropertySet(VCard properties)
	{
		if (properties.contains(EncodedStrings.decode(new byte[]{})))
		{
			setTitle(properties.getByName(EncodedStrings.decode(new byte[]{})).getValue());
		}

		if (properties.contains(EncodedStrings.decode(new byte[]{})))
		{
			String[] orgArr = VCardProperty.splitSemicolonValues(properties.getByName(EncodedStrings.decode(new byte[]{})).getValue());

			if (orgArr.length > 0)
			{
				// first part is the company, second the department
				setCompanyName(orgArr[0]);
				if (orgArr.length > 1)
				{
					setDepartmentName(orgArr[1]);
				}
			}
		}
		if (properties.contains(EncodedStrings.decode(new byte[]{})))
		{
			setManagerName(properties.getByName(EncodedStrings.decode(new byte[]{})).getValue());
		}

		if (properties.contains(EncodedStrings.decode(new byte[]{})))
		{
			setManagerName(properties.getByName(EncodedStrings.decode(new byte[]{})).getValue());
		}

		if (properties.contains(EncodedStrings.decode(new byte[]{})))
		{
			setManagerName(properties.getByName(EncodedStrings.decode(new byte[]{})).getValue());
		}

		if (properties.contains(EncodedStrings.decode(new byte[]{})))
		{
			setManagerName(properties.getByName(EncodedStrings.decode(new byte[]{})).getValue());
		}

		if (properties.contains(EncodedStrings.decode(new byte[]{})))
		{
			setAssistant(properties.getByName(EncodedStrings.decode(new byte[]{})).getValue());
		}

		if (properties.contains(EncodedStrings.decode(new byte[]{})))
		{
			setAssistant(properties.getByName(EncodedStrings.decode(new byte[]{})).getValue());
		}

		if (properties.contains(EncodedStrings.decode(new byte[]{})))
		{
			setAssistant(properties.getByName(EncodedStrings.decode(new byte[]{})).getValue());
		}

		if (properties.contains(EncodedStrings.decode(new byte[]{})))
		{
			setAssistant(properties.getByName(EncodedStrings.decode(new byte[]{})).getValue());
		}

		if (properties.contains(EncodedStrings.decode(new byte[]{})))
		{
			setProfession(properties.getByName(EncodedStrings.decode(new byte[]{})).getValue());
		}

		if (properties.contains(EncodedStrings.decode(new byte[]{})))
		{
			setProfession(properties.getByName(EncodedStrings.decode(new byte[]{})).getValue());
		}

	}

	MapiContactProfessionalPropertySet(String company, String department, String office, String title, String managerName, String assistant, String profession)
	{
		companyName = company;
		departmentName = department;
		officeLocation = office;
		this.title = title;
		this.managerName = managerName;
		this.assistant = assistant;
		this.profession = profession;
	}

	/** 
	 Obtains the job title of an object.
	*/
	public final String getTitle()
	{
		return title;
	}
	/** 
	 Obtains the job title of an object.
	*/
	public final void setTitle(String value)
	{
		title = value;
	}

	/** 
	 Obtains the company name of an object.
	*/
	public final String getCompanyName()
	{
		return companyName;
	}
	/** 
	 Obtains the company name of an object.
	*/
	public final void setCompanyName(String value)
	{
		companyName = value;
	}

	/** 
	 Obtains the name of the department in which an object works.
	*/
	public final String getDepartmentName()
	{
		return departmentName;
	}
	/** 
	 Obtains the name of the department in which an object works.
	*/
	public final void setDepartmentName(String value)
	{
		departmentName = value;
	}

	/** 
	 Obtains the office location of an object.
	*/
	public final String getOfficeLocation()
	{
		return officeLocation;
	}
	/** 
	 Obtains the office location of an object.
	*/
	public final void setOfficeLocation(String value)
	{
		officeLocation = value;
	}

	/** 
	 Obtains the name of the manager of the object.
	*/
	public final String getManagerName()
	{
		return managerName;
	}
	/** 
	 Obtains the name of the manager of the object.
	*/
	public final void setManagerName(String value)
	{
		managerName = value;
	}

	/** 
	 Obtains the name of the assistant to an object.
	*/
	public final String getAssistant()
	{
		return assistant;
	}
	/** 
	 Obtains the name of the assistant to an object.
	*/
	public final void setAssistant(String value)
	{
		assistant = value;
	}

	/** 
	 Obtains or sets a profession of an object.
	*/
	public final String getProfession()
	{
		return profession;
	}
	/** 
	 Obtains or sets a profession of an object.
	*/
	public final void setProfession(String value)
	{
		profession = value;
	}

	final void writeTo(VCard vCard)
	{
		exportProperties(vCard);
	}

	final void exportProperties(VCard vCard)
	{

		if (!StringHelper.isNullOrEmpty(title))
		{
			VCardProperty property = new VCardProperty();
			property.setName(EncodedStrings.decode(new byte[]{}));
			property.setValue(title);
			vCard.addItem(property);
		}
		if (!StringHelper.isNullOrEmpty(getProfession()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(EncodedStrings.decode(new byte[]{}));
			property.setValue(getProfession());
			vCard.addItem(property);
		}

		String orgValue = TextConverter.convert(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] { getCompanyName(), getDepartmentName() }), EncodedStrings.decode(new byte[]{}), StringHelper.EMPTY);
		if (!StringHelper.isNullOrEmpty(orgValue))
		{
			VCardProperty property = new VCardProperty();
			property.setName(EncodedStrings.decode(new byte[]{}));
			property.setValue(orgValue);
			vCard.addItem(property);
		}
		if (!StringHelper.isNullOrEmpty(getManagerName()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(EncodedStrings.decode(new byte[]{}));
			property.setValue(getManagerName());
			vCard.addItem(property);
		}
		if (!StringHelper.isNullOrEmpty(getAssistant()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(EncodedStrings.decode(new byte[]{}));
			property.setValue(getAssistant());
			vCard.addItem(property);
		}
	}
	final void writeToMessage(MapiMessage message)
	{
		// the unicode variant of each tag is the string tag plus one
		int flag = 0;
		if (message.isStoreUnicodeOk())
		{
			flag = 1;
		}

		MailContentHelper.setStringProperty(0x3A17001EL + flag, title, message);
		MailContentHelper.setStringProperty(0x3A16001EL + flag, companyName, message);
		MailContentHelper.setStringProperty(0x3A18001EL + flag, departmentName, message);
		MailContentHelper.setStringProperty(0x3A19001EL + flag, officeLocation, message);
		MailContentHelper.setStringProperty(0x3A4E001EL + flag, managerName, message);
		MailContentHelper.setStringProperty(0x3A30001EL + flag, assistant, message);
		MailContentHelper.setStringProperty(0x3A46001EL + flag, profession, message);
	}
}
