/*
 * Collects AddressEntry objects from a PropertyReader until the address entry list element ends.
 * Each address entry element found is passed to AddressEntry.read, which consumes it up to its
 * end.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class AddressEntryList
{
    private List<AddressEntry> entries = new List<AddressEntry>();
	
	static AddressEntryList read(PropertyReader reader)
	{
		ArgumentChecks.check(reader, ResourceStringDecoder.decode(new byte[]{}));
		AddressEntryList entries = new AddressEntryList();
		AddressEntry entry = null;
		
		while (true)
		{
			reader.next();
			if (reader.getType() == 1 && StringConstants.addressEntryElement.equals(reader.getName()))
			{
				entry = AddressEntry.read(reader);
				if (entry != null)
				{
					entries.getEntries().addItem(entry);
				}
			}
			// The end test sees the reader wherever AddressEntry.read left it.
			if (reader.isEnd(10,StringConstants.addressEntryListElement))
			{
				break;
			}
		}
		return entries;
	}
	/** 
	 Gets the list of entries.
	*/
	final List<AddressEntry> getEntries()
	{
		return entries;
	}
}
