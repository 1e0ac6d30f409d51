package com.aspose.email;

/// <summary>
///     The header of a sector of a block store: the size of the sector and the length of the header itself.
/// </summary>
interface SectorIndex
{
	/// <summary>
	///     Gets the size of the sector (the offset of its offset table).
	/// </summary>
	int getSize();

	/**
	 * Only the size can be set; the header length is read-only.
	 */
	void setSize(int value);

	/// <summary>
	///     Gets the length of the header block (in bytes).
	/// </summary>
	int getHeaderLength();
}
