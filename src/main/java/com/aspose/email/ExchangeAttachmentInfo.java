/*
 * Holds the URI, name and size of an attachment read from Exchange item data. tryParse creates the
 * instance and returns it through the first slot of the caller's array, along with a success flag.
 * It scans each qualifying property entry and matches the lowercased part names against the
 * headerKeys table to pick which field to fill. When no name is found, it takes one from the file
 * name at the end of the URI.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.n.UriUtil;

/** <p>Represents attachment info of message retrieved from Microsoft Exchange Server.</p> */
public final class ExchangeAttachmentInfo
{
	/** <p>Gets a uri of attachment item, which is used to retrieve item.</p> */
	String attachmentUri;
	public final String getAttachmentUri()
	{
		return attachmentUri;
	}

	/** <p>Gets a name of attachment item.</p> */
	String name;
	public final String getName()
	{
		return name;
	}

	/** <p>Gets a size of attachment item.</p> */
	int size;
	public final int getSize()
	{
		return size;
	}

	// fills info[0] from the item's property entries; returns false when the item has no entries
	static boolean tryParse(ExchangeItemRecord item, ExchangeAttachmentInfo[] info)
	{
		// A null item, or one without entries, sets info[0] to null and returns false. Any other
		// item returns true, even when no entry matches.
		if (item == null || item.getEntries() == null || item.getEntries().length < 1)
		{
			info[0] = null;
			return false;
		}

		info[0] = new ExchangeAttachmentInfo();
		info[0].attachmentUri = item.getUri();

		for (PropertyEntry entry : item.getEntries())
		{
			// Entries are skipped when they are null, have a name without the expected prefix, or
			// carry no properties.
			if (entry == null
				|| !StringHelper.startsWith(entry.getName(), ResourceStringDecoder.decode(new byte[]{}), (short) 5)
				|| entry.getValue() == null
				|| entry.getValue().getProperties() == null
				|| entry.getValue().getProperties().length <= 0)
			{
				continue;
			}

			for (ExchangeExtendedProperty part : entry.getValue().getProperties())
			{
				if (StringHelper.isNullOrEmpty(part.getTag())
					|| StringHelper.isNullOrEmpty(part.getName()))
				{
					continue;
				}

				// The index of the name in headerKeys picks the case. A name not in the table
				// falls to default and is ignored.
				switch (headerKeys.indexOf(StringHelper.toLowerCase(part.getName())))
				{
				case 0:
					if (StringHelper.equals(part.getTag(), "", (short) 5))
						info[0].name = ExchangeValueReader.readString(part.getValue());

					break;
				case 1:
					// This only fills an empty name, so a name already set by an earlier part is
					// kept.
					if (StringHelper.equals(part.getTag(), ResourceStringDecoder.decode(new byte[]{}), (short) 5)
						&& StringHelper.isNullOrEmpty(info[0].name))
					{
						info[0].name = ExchangeValueReader.readString(part.getValue());
					}

					break;
				case 2:
					if (StringHelper.equals(StringHelper.substring(part.getTag(), 1, 4), ResourceStringDecoder.decode(new byte[]{}), (short) 5))
					{
						// The size goes into a one-element array so parseInto can write the parsed
						// number back. The array starts with the current size.
						int[] parsedSize = {info[0].size};
						IntParser.parseInto(ExchangeValueReader.readString(part.getValue()), parsedSize);
						info[0].size = parsedSize[0];
					}

					break;
				default:
					break;
				}
			}
		}

		// This fallback runs only after every entry has been scanned, so a name from any property
		// wins over the URI.
		if (StringHelper.isNullOrEmpty(info[0].name) && !StringHelper.isNullOrEmpty(info[0].attachmentUri))
			info[0].name = ExchangeValueReader.toFileName(UriUtil.fileNameFromUri(info[0].attachmentUri));

		return true;
	}

	/**
	 * The order of these three keys fixes case indices 0, 1 and 2 in tryParse, so reordering them
	 * changes which field each part fills.
	 */
	private static final ExtensionTable headerKeys = new ExtensionTable(
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}));
}
