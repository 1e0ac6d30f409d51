package com.aspose.email;

/// <summary>
///     Sector header that keeps a nibble per sector for the sectors that follow it.
/// </summary>
class NibbleIndex implements SectorIndex
{
	private final int[] values;
	/// <summary>
	///     Gets or sets sector size.
	/// </summary>
	private int size;

	/// <summary>
	///     Create new instance of the <see cref="NibbleIndex" /> class.
	/// </summary>
	/// <param name="size">Size of the sector.</param>
	public NibbleIndex(int size)
	{
		this.values = new int[128];
		this.size = size;
	}

	public final int[] getValues()
	{
		return values;
	}

	@Override
	public final int getSize()
	{
		return size;
	}

	@Override
	public final void setSize(int value)
	{
		size = value;
	}

	/// <summary>
	///     Gets the length of the header block (in bytes).
	/// </summary>
	@Override
	public final int getHeaderLength()
	{
		return 66;
	}
}
