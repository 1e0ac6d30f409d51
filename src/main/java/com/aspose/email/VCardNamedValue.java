/*
 * Reads a name/value pair from a PropertyReader by advancing node by node and keeping the text of
 * two recognised child elements, stopping once the reader reports the pair's closing marker.
 * Unrecognised elements are ignored, and a repeated element overwrites the earlier value.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ExtensionTable;

final class VCardNamedValue 
{
    private VCardNamedValue()
    {	
    }

    VCardNamedValue(String name, String val)
    {
        this.name = name;
        this.val = val;        
    }
    
    private String name;
    private String val;

    static VCardNamedValue readFrom(PropertyReader reader)
	{
		ArgumentChecks.notNull(reader, ResourceStringDecoder.decode(new byte[] {}));

		VCardNamedValue value = new VCardNamedValue();
		do
		{
			// Reading happens before the check, so the reader must sit on the opening element; its
			// own node is skipped.
			reader.read();

			if (reader.getNodeType() == 1)
			{
				// `tokenMap` gives index 0 for the name element and 1 for the value element; any
				// other index falls through.
				switch (tokenMap.indexOf(reader.getName()))
				{
					case 0:
						value.setName(reader.readValue(String.class));
						break;
					case 1:
						value.setVal(reader.readValue(String.class));
						break;							  
				}
			}
		}
		while (!reader.isAt(10, StringConstants.NAMED_VALUE_ELEMENT));

		return value;
	}
     
    final void setName(String value) 
     {
        this.name = value;
    }
     
    final void setVal(String value) 
     {
        this.val = value;
    }
        
    /**
     * The order of the two entries fixes which switch case a given element reaches.
     */
    private static final ExtensionTable tokenMap = new ExtensionTable(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
}
