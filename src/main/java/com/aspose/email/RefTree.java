package com.aspose.email;

/**
 * A record read from or written to a block of the file: a data block, or a record that lists the
 * blocks of a longer stream. It knows where it was read from and the node that owns it.
 */
abstract class RefTree extends BlockRecordBase
{
	/**
	 * The owner id and the block id are one field: getOwner and getBlockId give the same value.
	 */
	private int blockId;
	private BlockTrailer trailer;
	private FileLocation location;

	// the id of the node that owns the block
	final int getBlockId()
	{
		return blockId;
	}

	final void setBlockId(int value)
	{
		blockId = value;
	}

	final int getOwner()
	{
		return blockId;
	}

	final BlockTrailer getTrailer()
	{
		return trailer;
	}

	final void setTrailer(BlockTrailer value)
	{
		trailer = value;
	}

	// where the record stands in the file
	final FileLocation getLocation()
	{
		return location;
	}

	final void setLocation(FileLocation value)
	{
		location = value;
	}

	// the bytes that pad the record to its block size
	public int getPadding()
	{
		// No padding here; the method is not final, so subclasses may give their own.
		return 0;
	}

	// a plain data block has no type byte
	@Override
	public int getType()
	{
		// A plain data block has no type byte, so its type is 0.
		return 0;
	}
}
