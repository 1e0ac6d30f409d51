/*
 * Points at the current cell of a CellTable: the cell accessors all read
 * table.cells[table.position], so moving the table's position changes what every cursor sharing
 * that table sees. Copies made by copyTo, cloneValue, clone, Clone and CloneTo share the same
 * table reference, and two cursors are equal when their tables are equal.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

/// <summary>
///     Represents pointer to Cell.
/// </summary>
class Cursor extends Struct
{
	/**
	 * Left null by the no-argument constructor until copyTo assigns it.
	 */
	private CellTable table;

	public Cursor()
	{
	}

	Cursor(CellTable table)
	{
		this.table = table;
	}

	final int getPosition()
	{
		return this.table.position;
	}

	final short getCellType()
	{
		return this.table.cells[this.table.position].getCellType();
	}

	final boolean hasFlagOne()
	{
		return this.table.cells[this.table.position].hasFlagOne();
	}

	final boolean hasFlagTwo()
	{
		return this.table.cells[this.table.position].hasFlagTwo();
	}

	final boolean hasFlagThree()
	{
		return this.table.cells[this.table.position].hasFlagThree();
	}

	final short getCellValue()
	{
		return this.table.cells[this.table.position].cellValue;
	}

	final boolean hasNextCell()
	{
		return !(this.table.cells[this.table.position].nextCell.hasNext());
	}

	final CellTable.CellRef getCellRef()
	{
		return new CellTable.CellRef(this.table);
	}

	final boolean hasNextSpan()
	{
		return !(this.table.cells[this.table.position].nextSpan.hasNext());
	}

	final CellTable.CellSpan getCellSpan()
	{
		return new CellTable.CellSpan(this.table);
	}

	final void setCellValue(final short value)
	{
		this.table.cells[this.table.position].setCellValue(value);
	}

	public void copyTo(Cursor target)
	{
		// Copies only the reference, so both cursors follow the same table and position.
		target.table = this.table;
	}

	public Cursor cloneValue()
	{
		Cursor copy = new Cursor();
		copyTo(copy);
		return copy;
	}

	@Override
	public Object clone()
	{
		return cloneValue();
	}

	private boolean equalsValue(Cursor other)
	{
		return ObjectHelper.areEqual(other.table, this.table);
	}

	@Override
	public int hashCode()
	{
		int i = 31;
		// Hashes the table alone, with 0 for null, matching equals, which compares only the table:
		// a null table hashes to 31.
		return 31 * 1 + (this.table == null ? 0 : this.table.hashCode());
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof Cursor))
		{
			return false;
		}

		return equalsValue((Cursor)obj);
	}

	@Override
	public Object Clone()
	{
		return cloneValue();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((Cursor)target);
	}
}
