/*
 * Plain mutable record of long values (start, base, count, size), two FileLocation references, an
 * int flag set and two offsets; each accessor just reads or writes its field, with no checks.
 */
package com.aspose.email;

class ChainEntry
{
	private long start;
	private long base;
	private long count;
	private long size;
	private FileLocation primaryRef;
	private FileLocation secondaryRef;
	private int flags;
	/**
	 * Next and last offsets start at -1 until setNextOffset or setLastOffset writes them; the
	 * class exposes no getter for either.
	 */
	private long nextOffset = -1;
	private long lastOffset = -1;


	public final int getFlags()
	{
		return flags;
	}

	public final void setFlags(int value)
	{
		flags = value;
	}

	public final void setNextOffset(long value)
	{
		nextOffset = value;
	}

	public final FileLocation getSecondaryRef()
	{
		return secondaryRef;
	}

	public final void setSecondaryRef(FileLocation value)
	{
		secondaryRef = value;
	}

	public final FileLocation getPrimaryRef()
	{
		return primaryRef;
	}

	public final void setPrimaryRef(FileLocation value)
	{
		primaryRef = value;
	}

	public final long getSize()
	{
		return size;
	}

	public final void setSize(long value)
	{
		size = value;
	}

	public final long getCount()
	{
		return count;
	}

	public final void setCount(long value)
	{
		count = value;
	}

	public final void setLastOffset(long offset)
	{
		lastOffset = offset;
	}

	public final long getBase()
	{
		return base;
	}

	public final void setBase(long base)
	{
		this.base = base;
	}

	public final long getStart()
	{
		return start;
	}

	public final void setStart(long start)
	{
		this.start = start;
	}
}
