package com.aspose.email;

/**
 * Stand-in for the built-in time zone components (VTIMEZONE) whose TZID matches a pattern. The
 * code holds no built-in time zone components, so no zone matches: callers build the component
 * from the zone's own rules instead.
 */
final class ItemListBuilder
{
	private ItemListBuilder()
	{
	}

	static ItemList parse(String tzidPattern)
	{
		// Every pattern, null included, gets a new empty list.
		return new ItemList();
	}
}
