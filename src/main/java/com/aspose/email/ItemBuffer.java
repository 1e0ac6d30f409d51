/*
 * A growable Measurement array tied to one PropertyTable, which stages entries until they are
 * drained into a trimmed array or released back to the table. Capacity starts at 4 on the first
 * add and doubles whenever the array is full. Both drain and release reset count to 0 but keep the
 * backing array for the next round of adds.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class ItemBuffer extends Struct
{
	/**
	 * Receives numeric entries in releaseEntries.
	 */
	PropertyTable table;
	/**
	 * Backing array. It is null until the first add, and only the first count slots hold live
	 * entries.
	 */
	Measurement[] entries;
	int count;

	public ItemBuffer()
	{

	}

	ItemBuffer(PropertyTable table)
	{
		this.table = table;
		this.entries = null;
		this.count = 0;
	}

	final int getCount()
	{
		return this.count;
	}

	final Measurement getEntry(int i)
	{
		return this.entries[i];
	}

	final void addEntry(Measurement value)
	{
		if (this.entries == null)
		{
			this.entries = (Measurement[])Array.unboxing(Array.createInstance(com.aspose.email.internal.hu.TypeCast.getType(Measurement.class), 4));
		}
		else if (this.count == this.entries.length)
		{
			Measurement[] newExp = (Measurement[])Array.unboxing(Array.createInstance(com.aspose.email.internal.hu.TypeCast.getType(Measurement.class), this.count * 2));
			Array.copy(Array.boxing(this.entries), 0, Array.boxing(newExp), 0, this.count);
			this.entries = newExp;
		}
		// The value's fields are copied into the element at slot count through copyTo, rather than
		// the caller's reference being stored.
		value.copyTo(this.entries[this.count++]);
	}

	final Measurement[] drainEntries()
	{
		// With nothing staged the caller gets null, not an empty array.
		if (this.count == 0)
		{
			return null;
		}
		// The result is trimmed to count: with 3 live entries in a capacity-4 array, a length-3
		// array comes back.
		Measurement[] newExp = (Measurement[])Array.unboxing(Array.createInstance(com.aspose.email.internal.hu.TypeCast.getType(Measurement.class), this.count));
		Array.copy(Array.boxing(this.entries), 0, Array.boxing(newExp), 0, this.count);
		this.count = 0;
		return newExp;
	}

	final void releaseEntries()
	{
		for (int i = 0; i < this.count; i++)
		{
			// Only numeric entries are handed to the table; the others are dropped when count is
			// reset.
			if (this.entries[i].isNumeric())
			{
				this.table.releaseValue(this.entries[i].duplicate());
			}
		}
		this.count = 0;
	}

	public void copyTo(ItemBuffer dst)
	{
		dst.table = table;
		// The copy shares the same backing array but keeps its own count, so later adds on one are
		// not reflected in the other's count.
		dst.entries = entries;
		dst.count = count;
	}

	public ItemBuffer copy()
	{
		ItemBuffer dst = new ItemBuffer();
		copyTo(dst);
		return dst;
	}

	private boolean isSameAs(ItemBuffer r)
	{
		return ObjectHelper.areEqual(r.table, this.table) && ObjectHelper.areEqual(r.entries, this.entries) && r.count == this.count;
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
		result = prime * result + ((table == null) ? 0 : table.hashCode());
		result = prime * result + Arrays.hashCode(entries);
		result = prime * result + count;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj)) return false;

		if (ObjectHelper.referenceEquals(this, obj)) return true;

		if (!(obj instanceof ItemBuffer)) return false;

		return isSameAs((ItemBuffer)obj);
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object dst)
	{
		this.copyTo((ItemBuffer)dst);
	}

};
