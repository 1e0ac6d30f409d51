/*
 * Builds a message list from a response bag by reading one array and converting each element in
 * order.
 */
package com.aspose.email;

import com.aspose.email.internal.hw.PropertyBag;
import com.aspose.email.internal.propertybag.ValueList;
import com.aspose.email.system.collections.generic.List;

/** 
 A collection of graph message infos.
*/
public final class GraphMessageInfoCollection extends List<GraphMessageInfo>
{
	static GraphMessageInfoCollection fromResponse(PropertyBag obj, ItemReference parent, String knownUrl)
	{
		GraphMessageInfoCollection result = new GraphMessageInfoCollection();

		ValueList list = obj.getArray(ResourceStringDecoder.decode(new byte[]{}));
		for (int i = 0; i < list.size(); i++)
		{
			// Uses GraphMessageInfo.create for each element and passes the same parent and
			// knownUrl to every one of them.
			result.addItem(GraphMessageInfo.create(list.get(i), parent, knownUrl));
		}
		return result;
	}
}
