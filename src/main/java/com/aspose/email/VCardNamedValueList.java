/*
 * Collects every named-value element inside a list element by handing each to
 * `VCardNamedValue.readFrom`, which consumes that element through its end. Reading stops at the
 * list's closing marker, and other elements are skipped.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class VCardNamedValueList 
{
    VCardNamedValueList()
    {
        this.entries = new List<VCardNamedValue>();
    }

    private final List<VCardNamedValue> entries;
    
    static VCardNamedValueList readFrom(PropertyReader reader)
	{
		ArgumentChecks.notNull(reader, ResourceStringDecoder.decode(new byte[] {}));

		VCardNamedValueList value = new VCardNamedValueList();
		do
		{
			reader.read();

			switch (reader.getNodeType())
			{
				case 1:
					if (StringConstants.NAMED_VALUE_ELEMENT.equals(reader.getName()))
					{
						// The nested reader returns positioned at the end of its element, so the
						// next `read` here moves on to the following sibling.
						value.getEntries().addItem(VCardNamedValue.readFrom(reader));
					}
					break;
			}
		}
		while (!reader.isAt(10, StringConstants.NAMED_VALUE_LIST_ELEMENT));
		// An empty list element yields an instance with no entries rather than null.
		return value;
	}
     
     final List<VCardNamedValue> getEntries() 
     {
        return entries;
    }
}
