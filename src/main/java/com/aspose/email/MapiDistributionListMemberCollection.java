package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Represents the collection of members of a distribution list.
*/
public class MapiDistributionListMemberCollection extends List<MapiDistributionListMember>
{
	/**
	 * Initializes a new instance of the MapiDistributionListMemberCollection class.
	*/
	public MapiDistributionListMemberCollection()
	{
	}
}
