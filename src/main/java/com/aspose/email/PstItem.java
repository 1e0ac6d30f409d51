package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/**
 * A node of a personal storage with the property records read from it.
 */
class PstItem implements Iterable<MapiPropertyRecord>
{
	private final long nodeId;
	private final List<MapiPropertyRecord> records;

	PstItem(long nodeId, List<MapiPropertyRecord> records)
	{
		this.nodeId = nodeId;
		// A null list becomes an empty one, so iteration and findRecord never meet null.
		this.records = records == null ? new List<MapiPropertyRecord>() : records;
	}

	final long getNodeId()
	{
		return nodeId;
	}

	/** The record of the property tag, or null. */
	final MapiPropertyRecord findRecord(long tag)
	{
		// A linear scan; if a tag repeats, the first record wins.
		for (MapiPropertyRecord record : records)
		{
			if (record.getTag() == tag)
			{
				return record;
			}
		}
		return null;
	}

	@Override
	public Iterator<MapiPropertyRecord> iterator()
	{
		return records.iterator();
	}
}
