/*
 * Converts between a set of organization-related vCard properties and a plain object holding
 * title, role, logo, agent, organization name and departments. The internal constructor reads each
 * recognized property out of a VCard, converts it, and removes it from that VCard, so the call
 * changes the VCard passed in. The logo is converted through VCardPhoto and the agent through
 * VCardAgent. writeTo goes the other way: it builds fresh properties from the fields and stores
 * them by name into a target VCard. The organization name and departments travel together as one
 * semicolon-joined value, and the fields are plain and may be set in any order before writeTo.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 * Represents information about an organization.
 
*/
public final class VCardOrganization
{
	private String title;
	private String role;
	private VCardPhoto logo;
	private VCardAgent agent;
	private String organization;
	/**
	 * Starts as an empty collection, so a VCard without the organization property still yields
	 * non-null departments; setDepartments may later replace it with null, which writeTo
	 * tolerates.
	 */
	private StringCollection departments = new StringCollection();

	public VCardOrganization()
	{
	}

	VCardOrganization(VCard organization)
	{
		// A null VCard is rejected before any property is read or removed.
		if (organization == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (organization.contains(ResourceStringDecoder.decode(new byte[] {})))
		{
			this.title = organization.getByName(ResourceStringDecoder.decode(new byte[] {})).getValue();
			// Each property is removed right after it is read, so later lookups on the same VCard
			// no longer find it.
			organization.removeByName(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (organization.contains(ResourceStringDecoder.decode(new byte[] {})))
		{
			this.role = organization.getByName(ResourceStringDecoder.decode(new byte[] {})).getValue();
			organization.removeByName(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (organization.contains(ResourceStringDecoder.decode(new byte[] {})))
		{
			this.logo = new VCardPhoto(organization.getByName(ResourceStringDecoder.decode(new byte[] {})));
			organization.removeByName(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (organization.contains(ResourceStringDecoder.decode(new byte[] {})))
		{
			this.agent = new VCardAgent(organization.getByName(ResourceStringDecoder.decode(new byte[] {})));
			organization.removeByName(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (organization.contains(ResourceStringDecoder.decode(new byte[] {})))
		{
			// first part is the organization name, the rest are departments
			java.lang.String[] parts = VCardProperty.splitSemicolonValues(organization.getByName(ResourceStringDecoder.decode(new byte[] {})).getValue());
			// Example: a value that splits into "Acme", "Sales", "East" gives organization "Acme"
			// and departments "Sales", "East"; a single part leaves departments empty.
			if (parts.length > 0)
			{
				this.organization = parts[0];
				if (parts.length > 1)
				{
					// All parts are copied and then the first is dropped, leaving only the
					// departments in their original order.
					this.departments.addRange(parts);
					this.departments.removeAt(0);
				}
			}

			organization.removeByName(ResourceStringDecoder.decode(new byte[] {}));
		}
	}

	/** 
	 Represents a job title, vocation or rank of the object that the vCard represents.
	 
	*/
	public final String getTitle()
	{
		return title;
	}
	public final void setTitle(String value)
	{
		title = value;
	}

	/** 
	 Represents a role within an organization of the object that the vCard represents.
	 
	*/
	public final String getRole()
	{
		return role;
	}
	public final void setRole(String value)
	{
		role = value;
	}

	/** 
	 Represents a logo image of the organization.
	 
	*/
	public final VCardPhoto getLogo()
	{
		return logo;
	}
	public final void setLogo(VCardPhoto value)
	{
		logo = value;
	}

	/** 
	 Represents an agent of the object that the vCard represents.
	 
	*/
	public final VCardAgent getAgent()
	{
		return agent;
	}
	public final void setAgent(VCardAgent value)
	{
		agent = value;
	}

	/** 
	 Represents the name of the organization.
	 
	*/
	public final String getOrganization()
	{
		return organization;
	}
	public final void setOrganization(String value)
	{
		organization = value;
	}

	/** 
	 Represents the units (departments) of the organization.
	 
	*/
	public final StringCollection getDepartments()
	{
		return departments;
	}
	public final void setDepartments(StringCollection value)
	{
		departments = value;
	}

	/**
	 * Writes only fields that hold a value; setByName stores each new property under its name on
	 * the target VCard.
	 */
	final void writeTo(VCard propertyList)
	{
		if (propertyList == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (!StringHelper.isNullOrEmpty(title))
		{
			VCardProperty titleProperty = new VCardProperty();
			titleProperty.setName(ResourceStringDecoder.decode(new byte[] {}));
			titleProperty.setValue(title);

			propertyList.setByName(ResourceStringDecoder.decode(new byte[] {}), titleProperty);
		}

		if (!StringHelper.isNullOrEmpty(role))
		{
			VCardProperty roleProperty = new VCardProperty();
			roleProperty.setName(ResourceStringDecoder.decode(new byte[] {}));
			roleProperty.setValue(role);

			propertyList.setByName(ResourceStringDecoder.decode(new byte[] {}), roleProperty);
		}

		// The agent and logo are converted back through their own toInternal and toProperty
		// methods.
		if (agent != null)
		{
			propertyList.setByName(ResourceStringDecoder.decode(new byte[] {}), agent.toInternal());
		}

		List<java.lang.String> orgParts = new List<java.lang.String>();

		// A null departments collection is skipped here instead of being iterated.
		if (departments != null && departments.size() > 0)
		{
			for (Object department :  departments)
			{
				orgParts.addItem((java.lang.String)department);
			}
		}

		// Example: organization "Acme" with departments "Sales", "East" gives the parts "Acme",
		// "Sales", "East", which joinSemicolon turns into one value; with no name and no
		// departments nothing is written.
		if (!StringHelper.isNullOrEmpty(organization) || orgParts.size() > 0)
		{
			// The name always goes in front, even when it is empty, so a reader splitting the
			// value finds the departments from the second part on.
			orgParts.insertItem(0, organization);

			VCardProperty orgProperty = new VCardProperty();
			orgProperty.setName(ResourceStringDecoder.decode(new byte[] {}));
			orgProperty.setValue(VCardProperty.joinSemicolon(orgParts.toArray(new java.lang.String[0])));

			propertyList.setByName(ResourceStringDecoder.decode(new byte[] {}), orgProperty);
		}

		if (logo != null)
		{
			propertyList.setByName(ResourceStringDecoder.decode(new byte[] {}), logo.toProperty(ResourceStringDecoder.decode(new byte[] {})));
		}
	}
}
