/*
 * Flattens a property's group and parameters into one list of items split on commas. The group is
 * split whole. A parameter starting with a fixed prefix adds only the items after its first '=';
 * any other parameter is split whole.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class VCardParameters
{
	/// <summary>
	/// Returns all vCard property parameters as substrings.
	/// </summary>
	/// <param name="property">Property to read values from.</param>
	/// <returns>All vCard property parameters as substrings.</returns>
	static List<String> collectValues(VCardProperty property)
	{
		List<String> values = new List<String>();

		if (!StringHelper.isNullOrEmpty(property.getGroup()))
		{
			values.addRange(Array.toGenericList(StringHelper.split(property.getGroup(), ',')));
		}

		if (property.getValues() != null)
		{
			for (String parameter : property.getValues())
			{
				if (StringHelper.startsWith(parameter, ByteStrings.decode(new byte[] {}), (short)5))
				{
					// A prefixed parameter with no '=', or with '=' at index 0, adds nothing.
					if (StringHelper.indexOf(parameter, '=') > 0)
					{
						// Text after the first '=' is split, so "...=a,b" adds "a" and "b".
						String[] parsed = StringHelper.split(StringHelper.substring(parameter, (StringHelper.indexOf(parameter, '=') + 1)), ',');
						for (String value : parsed)
						{
							values.addItem(value);
						}
					}
				}
				else
				{
					values.addRange(Array.toGenericList(StringHelper.split(parameter, ',')));
				}
			}
		}

		return values;
	}
}
