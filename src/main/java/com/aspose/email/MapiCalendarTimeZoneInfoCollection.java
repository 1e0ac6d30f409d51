package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Represents a collection of MapiCalendarTimeZoneInfo objects: the rules of a time zone.
*/
public class MapiCalendarTimeZoneInfoCollection extends List<MapiCalendarTimeZoneInfo>
{
	/**
	 * Initializes a new instance of the MapiCalendarTimeZoneInfoCollection class.
	*/
	public MapiCalendarTimeZoneInfoCollection()
	{
	}
}
