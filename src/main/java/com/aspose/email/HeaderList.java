package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * <p>A list of header names, such as the headers a DKIM signature covers.</p>
 */
public class HeaderList extends List<String>
{
	/**
	 * <p>Initializes a new empty instance of the HeaderList class.</p>
	 */
	public HeaderList()
	{
	}
}
