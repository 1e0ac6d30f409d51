package com.aspose.email;

/// <summary>
///     Sector header for ordinary sectors.
/// </summary>
class ShortIndex implements SectorIndex
{
	/// <summary>
	///     Gets or sets sector size.
	/// </summary>
	private int size;

	/// <summary>
	///     Create new instance of the <see cref="ShortIndex" /> class.
	/// </summary>
	/// <param name="value">Size of the sector.</param>
	public ShortIndex(int value)
	{
		this.size = value;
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
		return 2;
	}
}
