/*
 * A list of strings that can also append a whole array of them.
 */
package com.aspose.email.system.collections.specialized;

import com.aspose.email.system.collections.generic.List;

/**
 * A list of strings.
 */
public class StringCollection extends List<String>
{
	public StringCollection()
	{
	}

	public void addRange(String[] value)
	{
		// A null array throws before anything is added; null elements inside the array are added
		// as they are.
		if (value == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("value");
		for (String s : value)
			addItem(s);
	}
}
