package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class MapiRecipientReader
{
	static MapiRecipientCollection readRecipients(byte[] value)
	{
		return readRecipientsWithFlag(value, true);
	}
	
	static MapiRecipientCollection readRecipientsWithFlag(byte[] value, boolean getFlag)
	{
		long recipientCount = 0, propertyCount = 0;
		int recipientIndex = 0;
		BinaryReader reader = new BinaryReader(new MemoryStream(value));
		
		MapiRecipientCollection collection = new MapiRecipientCollection(null);
		try
		{
			try
			{
				// Read the recipient count
				recipientCount = reader.readUInt32();

				// Read the flags (4 bytes)
				if (getFlag == false)
					reader.readUInt32();

				// Loop through recipients
				while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
				{
					// Read the property count
					propertyCount = reader.readUInt32();

					// Read the flags (4 bytes)
					if (getFlag == false)
						reader.readUInt32();

					MapiRecipient recipient = new MapiRecipient();
					// Loop through properties
					while ((propertyCount & 0xFFFFFFFFL) > 0)
					{
						// An entry parser representing the property
						MapiPropertyValue dirEntry = new MapiPropertyValue(reader, null, getFlag);

						// Convert the entry to a property
						MapiProperty property = dirEntry.toMapiProperty();
						// Mark these types as signed
						switch (dirEntry.getDataType())
						{
							case 3:
							case 30:
							case 258:
								property.setSigned(true);
								break;
							default:
								break;
						}
						// Add the property to this recipient value collection
						recipient.setProperty(property);

						long enteryID = (recipientCount & 0xffffffffL) * 3L + 2399141888L;

						recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, ByteArrayHelper.fromLong(enteryID)));

						// Add the recipient index
						recipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, recipientIndex & 0xffffffffL, 0L));

						propertyCount--;
					}
					collection.addMapiRecipient(recipient);
					recipientIndex++;
				}
			}
			catch (RuntimeException e)
			{
				com.aspose.email.internal.diagnostics.DebugLog.write(e.getMessage());
			}
		}
		finally
		{
			reader.close();
		}

		return collection;
	}
}
