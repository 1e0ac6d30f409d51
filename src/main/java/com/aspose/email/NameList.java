package com.aspose.email;

/**
 * The names of a value list of a {@link PropertyTable}, such as the font families of a font
 * property: the strings its items refer to.
 */
final class NameList
{
	private final TableEntryRef list;

	NameList(TableEntryRef list)
	{
		this.list = list.copy();
	}

	/// The number of names.
	int count()
	{
		return list.getEntryCount();
	}

	/// Gets the string of the name at the index.
	PooledStringRef get(int index)
	{
		// The index runs from 0 to count() - 1.
		return list.getEntryBlock(index);
	}
}
