package com.aspose.email;

import com.aspose.email.system.Struct;

/**
 * A handle to a property record of a {@link PropertyTable}: the table and the index of the record.
 * A record is a set of properties that nodes take over when the record is applied to them.
 */
class ParsedRecord extends Struct<ParsedRecord>
{
	/**
	 * A handle made by the no-argument constructor has no table, so every accessor but getIndex
	 * throws a NullPointerException until copyTo fills it.
	 */
	private PropertyTable table;
	private int index;

	public ParsedRecord()
	{
	}

	ParsedRecord(PropertyTable table, int index)
	{
		this.table = table;
		this.index = index;
	}

	final int getIndex()
	{
		return index;
	}

	/// Whether the record was registered with the builder that applies it.
	final boolean isRegistered()
	{
		return table.records[index].registered;
	}

	final void register()
	{
		table.records[index].registered = true;
	}

	/// The flags of the properties the record holds.
	final PackedFlags getFlags()
	{
		return table.records[index].flags;
	}

	/// The further properties the record holds, or null.
	final ValuePair[] getEntries()
	{
		return table.records[index].entries;
	}

	/**
	 * Copies the handle, not the record: both handles then read and change the same record, so
	 * register through either marks it for both.
	 */
	public void copyTo(ParsedRecord target)
	{
		target.table = this.table;
		target.index = this.index;
	}

	final ParsedRecord copy()
	{
		ParsedRecord result = new ParsedRecord();
		this.copyTo(result);
		return result;
	}

	@Override
	public ParsedRecord Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(ParsedRecord target)
	{
		copyTo(target);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ParsedRecord))
		{
			return false;
		}
		ParsedRecord other = (ParsedRecord) obj;
		// Handles are equal only for the very same table object and index; the hash uses the
		// table's identity to agree with that.
		return other.table == this.table && other.index == this.index;
	}

	@Override
	public int hashCode()
	{
		return 31 * System.identityHashCode(table) + index;
	}
}
