/*
 * Builds a list of ProfileFields from a PropertyReader. Each begin node named with the item tag is
 * handed to ProfileFields.parse, until reader.isAt(10, collectionTag) holds.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class ItemCollection
{
	private List<ProfileFields> items;

	ItemCollection()
	{
		setItems(new List<ProfileFields>());
	}

	static ItemCollection read(PropertyReader reader)
	{
		ArgumentChecks.checkNotNull(reader, ByteStrings.decode(new byte[]{}));

		ItemCollection itemCollection = new ItemCollection();

		// The reader advances before the first test, so the node current on entry is never
		// checked.
		do
		{
			reader.read();
			// If this is a beginning tag
			if (reader.getNodeType() == 1)
			{
				if (StringConstants.itemTag.equals(reader.getName()))
				{
					itemCollection.getItems().addItem(ProfileFields.parse(reader));
				}
			}
		}
		while (!reader.isAt(10, StringConstants.collectionTag));
		return itemCollection;
	}

	List<ProfileFields> getItems()
	{
		return items;
	}

	private void setItems(List<ProfileFields> value)
	{
		items = value;
	}
}
