package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

/**
 * The header of a mail database file. It lists the pages (in units of 256 bytes) of the sections
 * that map the items (the forward map) and of the blocks that name the item fields and point at
 * the item records (the reverse map).
 *
 * The format is not published. This reader takes the header as two tables, each a 32-bit count
 * followed by that many 32-bit page numbers; zero entries are skipped.
 */
class StoreHeader
{
	/** A list of page numbers. */
	static final class PageMap
	{
		private final List<Long> keys = new List<Long>();

		final IGenericEnumerable<Long> getKeys()
		{
			return keys;
		}

		final int size()
		{
			return keys.size();
		}
	}

	private final PageMap forwardMap = new PageMap();
	private final PageMap reverseMap = new PageMap();

	StoreHeader(byte[] data)
	{
		// The reverse table starts where the forward table ended, counting skipped zero entries
		// too.
		int pos = readMap(data, 0, forwardMap);
		readMap(data, pos, reverseMap);
	}

	private static int readMap(byte[] data, int pos, PageMap map)
	{
		// Null or too-short data leaves the map empty and the position unchanged, so a short
		// header gives empty tables, not an exception.
		if (data == null || pos + 4 > data.length)
		{
			return pos;
		}
		long count = BitConverter.toUInt32(data, pos);
		pos += 4;
		// Also stops at the end of the data. The count is unsigned, up to 4294967295.
		for (long i = 0; i < count && pos + 4 <= data.length; i++, pos += 4)
		{
			long page = BitConverter.toUInt32(data, pos);
			// Zero entries are skipped but still advance the position. Pages are 256-byte units,
			// so page 3 starts at byte 768.
			if (page != 0)
			{
				map.keys.addItem(page);
			}
		}
		return pos;
	}

	final PageMap getForwardMap()
	{
		return forwardMap;
	}

	final PageMap getReverseMap()
	{
		return reverseMap;
	}
}
