/*
 * Builds a folder list from a response bag by reading one array from it and converting each
 * element with GraphFolderInfo.fromResponse, keeping the array order.
 */
package com.aspose.email;

import com.aspose.email.internal.hw.PropertyBag;
import com.aspose.email.internal.propertybag.ValueList;
import com.aspose.email.system.collections.generic.List;

public final class GraphFolderInfoCollection extends List<GraphFolderInfo>
{
	/**
	 * Every element gets the same parent and knownUrl, so all the folders share one parent key.
	 */
	static GraphFolderInfoCollection fromResponse(PropertyBag obj, ItemReference parent, String knownUrl)
	{
		GraphFolderInfoCollection result = new GraphFolderInfoCollection();

		ValueList list = obj.getArray(ResourceStringDecoder.decode(new byte[]{}));
		for (int i = 0; i < list.size(); i++)
		{
			result.addItem(GraphFolderInfo.fromResponse(list.get(i), parent, knownUrl));
		}

		return result;
	}

}
