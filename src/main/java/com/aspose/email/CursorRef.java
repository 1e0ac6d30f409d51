/*
 * A value-type handle pairing an ExpressionBuilder with an index, used to stage Measurement
 * entries in the builder's history buffer and then hand them to the builder's context entry at
 * that index. The history buffer belongs to the owner, so every cursor of one builder stages into
 * the same buffer; entries staged through two cursors at once would be mixed together. A cursor's
 * work ends with either commitEntries, which moves the staged entries out, or clearEntries, which
 * releases them.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class CursorRef extends Struct
{
	private ExpressionBuilder owner;
	private int index;

	public CursorRef()
	{

	}

	CursorRef(ExpressionBuilder owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}

	final int getEntryCount()
	{
		return owner.history.getCount();
	}

	final Measurement getEntry(int i)
	{
		return owner.history.getEntry(i);
	}

	final void addEntry(Measurement value)
	{
		// A duplicate is staged rather than the caller's value.
		owner.history.addEntry(value.duplicate());
	}

	final void commitEntries()
	{
		// drainEntries returns null when nothing was staged, so the context entry's items become
		// null rather than an empty array.
		owner.context.entries[index].items = owner.history.drainEntries();
	}

	final void clearEntries()
	{
		owner.history.releaseEntries();
	}

	public void copyTo(CursorRef dst)
	{
		dst.owner = owner;
		dst.index = index;
	}

	public CursorRef copy()
	{
		CursorRef dst = new CursorRef();
		copyTo(dst);
		return dst;
	}

	private boolean isSameAs(CursorRef r)
	{
		return ObjectHelper.areEqual(r.owner, this.owner) && r.index == this.index;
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
		result = prime * result + ((owner == null) ? 0 : owner.hashCode());
		result = prime * result + index;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj)) return false;

		if (ObjectHelper.referenceEquals(this, obj)) return true;

		if (!(obj instanceof CursorRef)) return false;

		return isSameAs((CursorRef)obj);
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object dst)
	{
		this.copyTo((CursorRef)dst);
	}
};
