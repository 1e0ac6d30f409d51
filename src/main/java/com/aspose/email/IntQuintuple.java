/*
 * Value-type holder for five ints. It supports copying through copy, clone and the Struct methods
 * Clone and CloneTo, and equality compares the fields one by one.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

/**
 * Internal structure for (x1, y1, x2, y2, level) integer tuples.
 */
class IntQuintuple extends Struct
{
	public int x1;
	public int y1;
	public int x2;
	public int y2;
	public int level;

	public IntQuintuple()
	{
	}

	public IntQuintuple(int x1, int y1, int x2, int y2, int level)
	{
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.level = level;
	}

	/**
	 * Overwrites all five fields of dest, so dest must not be null.
	 */
	public void copyTo(IntQuintuple dest)
	{
		dest.x1 = this.x1;
		dest.y1 = this.y1;
		dest.x2 = this.x2;
		dest.y2 = this.y2;
		dest.level = this.level;
	}

	/**
	 * Returns a fresh instance, so changes to the copy do not reach the original.
	 */
	public IntQuintuple copy()
	{
		IntQuintuple dest = new IntQuintuple();
		this.copyTo(dest);
		return dest;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean valuesEqual(IntQuintuple obj)
	{
		// Two instances are equal only when all five fields match, level included.
		return ((obj.x1 == this.x1)
				&& ((obj.y1 == this.y1)
				&& ((obj.x2 == this.x2)
				&& ((obj.y2 == this.y2)
				&& (obj.level == this.level)))));
	}

	@Override
	public boolean equals(Object other)
	{
		assert other != null;

		if (ObjectHelper.referenceEquals(null, other))
		{
			return false;
		}

		if (ObjectHelper.referenceEquals(this, other))
		{
			return true;
		}

		if (!(other instanceof IntQuintuple))
		{
			return false;
		}

		return this.valuesEqual((IntQuintuple)other);
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object toObject)
	{
		// An argument that is not an IntQuintuple fails the cast with a ClassCastException.
		this.copyTo((IntQuintuple)toObject);
	}

}
