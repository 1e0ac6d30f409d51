package com.aspose.email;

import com.aspose.email.system.Struct;

/// A reference to a slot of the string table of a builder: the slot's index, which is also its value.
class SlotRef extends Struct<SlotRef>
{
	private PropertyTable table;
	private int index;

	public SlotRef() {}

	SlotRef(PropertyTable table, int index)
	{
		this.table = table;
		this.index = index;
	}

	/// The value that stands for the slot: a string value (type 3) with the slot's index.
	final Measurement toValue()
	{
		return new Measurement((byte) 3, index);
	}

	/// Counts one more use of the slot.
	final void addRef()
	{
		table.addRef(toValue());
	}

	/**
	 * The copy shares the table and takes the index, so addRef on either counts on the same table.
	 */
	public void copyTo(SlotRef target)
	{
		target.table = this.table;
		target.index = this.index;
	}

	public SlotRef duplicate()
	{
		SlotRef result = new SlotRef();
		this.copyTo(result);
		return result;
	}
}
