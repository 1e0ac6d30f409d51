/*
 * Builds one address entry, holding an address, a name and an integer type, from a PropertyReader.
 * read advances the reader and, for each item of type 1, looks its name up in DESCRIPTOR and
 * routes index 0, 1 or 2 to the matching setter, until isEnd reports the address entry element
 * closing.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ExtensionTable;

final class AddressEntry
{
    private String address;
    private String name;
    private int type;
	
	static AddressEntry read(PropertyReader reader)
	{
		ArgumentChecks.check(reader, ResourceStringDecoder.decode(new byte[]{}));
		AddressEntry entry = new AddressEntry();
		
		// next runs before the first check, so the reader must already sit on the entry's opening
		// element, which is where AddressEntryList.read leaves it.
		do
		{
			reader.next();
			switch (reader.getType())
			{
				case 1:
					switch (DESCRIPTOR.indexOf(reader.getName()))
					{
						case 0:
							entry.setAddress(reader.readValue(String.class));
							break;
						case 1:
							entry.setName(reader.readValue(String.class));
							break;
						case 2:
							entry.setType(reader.readValue(Integer.class));
							break;
					}
					break;
			}
		} while (!reader.isEnd(10,StringConstants.addressEntryElement));
		return entry;
	}
	/** 
	 Sets the address.
	*/
	public final void setAddress(String value)
	{
		address = value;
	}
	/** 
	 Sets the name.
	*/
	public final void setName(String value)
	{
		name = value;
	}
	/** 
	 Sets the type.
	*/
	public final void setType(int value)
	{
		type = value;
	}
	
	private static final ExtensionTable DESCRIPTOR = new ExtensionTable(
		ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}));
}
