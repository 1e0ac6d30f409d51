package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Represents a collection of MapiContact objects.
*/
public class MapiContactCollection extends List<MapiContact>
{
	/**
	 * Initializes a new instance of the MapiContactCollection class.
	*/
	public MapiContactCollection()
	{
	}
}
