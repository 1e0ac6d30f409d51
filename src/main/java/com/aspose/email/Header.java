package com.aspose.email;

/// <summary>
///     Represents a sector header of the root sector.
/// </summary>
class Header implements SectorIndex
{
	private final byte marker;
	private final int type;
	private final long offset;
	private final int[] values;
	private int size;

	/// <summary>
	///     Create new instance of the <see cref="Header" /> class.
	/// </summary>
	/// <param name="offset">Offset of the header record.</param>
	/// <param name="type">Index table type.</param>
	/// <param name="size">Size of the sector (offset of the offset table).</param>
	public Header(long offset, int type, int size)
	{
		this.values = new int[8];
		this.marker = (byte)0xEC;
		this.offset = offset;
		this.type = type;
		this.size = size;
	}

	public final int[] getValues()
	{
		return values;
	}

	public final long getOffset()
	{
		return offset;
	}

	public final int getType()
	{
		return type;
	}

	public final byte getMarker()
	{
		return marker;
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
		return 12;
	}
}
