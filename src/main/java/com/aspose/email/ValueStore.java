package com.aspose.email;

/**
 * A position in a table of value groups: each group holds the flags of its 16 inline slots and
 * its further values. The value enumerators walk the group the store stands on.
 */
class ValueStore
{
	static final class Group
	{
		PackedFlags flags = new PackedFlags();
		ValuePair[] values;
	}

	static final class Table
	{
		Group[] entries;

		/**
		 * Every slot gets its own empty group, so no entry is ever null.
		 */
		Table(int count)
		{
			entries = new Group[count];
			for (int i = 0; i < count; i++)
			{
				entries[i] = new Group();
			}
		}
	}

	final Table table;
	private int currentIndex;

	/**
	 * The index is not checked here; getFlags throws when it lies outside the table.
	 */
	ValueStore(Table table, int currentIndex)
	{
		this.table = table;
		this.currentIndex = currentIndex;
	}

	final int getCurrentIndex()
	{
		return currentIndex;
	}

	// the flags of the group the store stands on
	final PackedFlags getFlags()
	{
		return table.entries[currentIndex].flags;
	}
}
