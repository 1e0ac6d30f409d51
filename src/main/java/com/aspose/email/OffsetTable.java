package com.aspose.email;

import com.aspose.email.system.Array;

/// <summary>
///     Representation of the sub-records offsets table.
/// </summary>
class OffsetTable
{
	private final int flags;
	/// <summary>
	///     The amount of offset sub-records.
	/// </summary>
	private int count;
	private long[] offsets;

	/// <summary>
	///     Create new instance of the <see cref="OffsetTable" /> class.
	/// </summary>
	/// <param name="flags">Table flags.</param>
	/// <param name="count">The amount of offset sub-records.</param>
	public OffsetTable(int flags, int count)
	{
		this.flags = flags;
		this.count = count;
		this.offsets = new long[(this.count & 0xFFFF) + 1];
	}

	public final long[] getOffsets()
	{
		return offsets;
	}

	public final int getFlags()
	{
		return flags;
	}

	public final int getCount()
	{
		return count;
	}

	/// <summary>
	///     Create the new offset sub-record.
	/// </summary>
	public final void grow()
	{
		count++;

		long[] buffer = new long[(this.count & 0xFFFF) + 1];
		Array.boxing(offsets).copyTo(Array.boxing(buffer), 0);
		offsets = buffer;
	}
}
