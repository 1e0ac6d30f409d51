package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/** 
 Contains a list of vCard properties.
 
*/
class VCard extends List<VCardProperty>
{
	/** 
	 Checks if vCard contains a property with specified name.
	 @param name Property name to check its existence.
	 
	*/
	public final boolean contains(String name)
	{
		return indexOf(name) > -1;
	}

	/** 
	 Searches for property specified by property name.
	 @param name Property name to search for.
	 @return Index of property specified by property name or -1 if no such property was found.
	 
	*/
	public final int indexOf(String name)
	{
		for (int i = 0; i < size(); i++)
		{
			if (StringHelper.equals(get_Item(i).getName(), name, (short)5))
			{
				return i;
			}
		}

		return -1;
	}

	/**
	 Removes the first property with specified property name.
	*/
	public final void removeByName(String name)
	{
		removeAt(indexOf(name));
	}

	@Override
	public final boolean isFixedSize()
	{
		return false;
	}

	@Override
	public final boolean isReadOnly()
	{
		return false;
	}

	/**
	 Finds a first property by name from this instance.
	 Note that there may be more than one property with such name.
	*/
	public final VCardProperty getByName(String name)
	{
		int pos = indexOf(name);

		if (pos < 0)
		{
			throw new ArgumentOutOfRangeException(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
		}

		return get_Item(pos);
	}

	/** 
	 Sets property with specified property name.
	 If property with such name doesn't exist, it is added to the end of this collection.
	 @param name Property name.
	 @param value Property value to set to.
	 
	*/
	public final void setByName(String name, VCardProperty value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
		}

		int pos = indexOf(name);

		if (pos < 0)
		{
			add(value);
			return;
		}

		set_Item(pos, value);
	}

	/** 
	 Gets array of properties with specified name.
	 @param name Property name to search for.
	 @return Returns array of properties with specified name or empty array if no such property was found.
	 
	*/
	public final VCardProperty[] getAllByName(String name)
	{
		List<VCardProperty> result = new List<VCardProperty>();

		for (int i = 0; i < size(); i++)
		{
			if (StringHelper.equals(get_Item(i).getName(), name, (short)5))
			{
				result.addItem(get_Item(i));
			}
		}

		return result.toArray(new VCardProperty[0]);
	}

	/** 
	 Removes all properties with specified name.
	 @param name Property name to remove.
	 
	*/
	public final void removeAllByName(String name)
	{
		int pos = -1;

		while ((pos = indexOf(name)) >= 0)
		{
			removeAt(pos);
		}
	}
}
