/*
 * A value-type handle to one entry of a PropertyTable, found by index. It reads that entry's
 * Measurement items and manages its reference count. addRef and releaseRef skip counting when
 * refCount is Integer.MAX_VALUE, so such an entry is never freed through this handle. When a
 * release drops the count to 0, the table frees the entry. releaseRef then sets this handle's
 * index to -1, but copies made earlier keep the old index.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class TableEntryRef extends Struct
{
	PropertyTable table;
	int index;

	public TableEntryRef()
	{

	}

	TableEntryRef(PropertyTable table, int index)
	{
		this.table = table;
		this.index = index;
	}

	final Measurement createRef()
	{
		// Wraps the index in a Measurement tagged with the byte 4.
		return new Measurement((byte)4, index);
	}

	final int getIndex()
	{
		return index;
	}

	final int getEntryCount()
	{
		return this.table.entries[index].items.length;
	}

	final Measurement getEntry(int i)
	{
		return table.entries[index].items[i];
	}

	final PooledStringRef getEntryBlock(int i)
	{
		// The item is duplicated before the table looks up its block.
		return this.table.getBlock(this.table.entries[index].items[i].duplicate());
	}

	// the list as a list of names
	final NameList names()
	{
		return new NameList(this);
	}

	final void addRef()
	{
		if (this.table.entries[this.index].refCount != Integer.MAX_VALUE)
		{
			this.table.entries[this.index].refCount++;
		}
	}

	final void releaseRef()
	{
		if (this.table.entries[index].refCount != Integer.MAX_VALUE && --this.table.entries[this.index].refCount == 0)
		{
			// The copy is taken before index is reset below, so the table receives the real index.
			this.table.freeEntry(copy());
		}
		this.index = -1;
	}

	public void copyTo(TableEntryRef dst)
	{
		dst.table = table;
		dst.index = index;
	}

	public TableEntryRef copy()
	{
		TableEntryRef dst = new TableEntryRef();
		copyTo(dst);
		return dst;
	}

	private boolean isSameRef(TableEntryRef r)
	{
		return ObjectHelper.areEqual(r.table, this.table) && r.index == this.index;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + index;
		result = prime * result + ((table == null) ? 0 : table.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj)) return false;

		if (ObjectHelper.referenceEquals(this, obj)) return true;

		if (!(obj instanceof TableEntryRef)) return false;

		return isSameRef((TableEntryRef)obj);
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object dst)
	{
		this.copyTo((TableEntryRef)dst);
	}

};
