package com.aspose.email;

/// Decides whether a value of a template expression counts as true.
final class Truthiness
{
	private Truthiness()
	{
	}

	// null, false, zero, an empty text and an empty collection are false; everything else is true.
	static boolean isTrue(Object value)
	{
		if (value == null)
		{
			return false;
		}
		if (value instanceof Boolean)
		{
			return (Boolean) value;
		}
		if (value instanceof Number)
		{
			// NaN is not 0, so it counts as true; -0.0 counts as false.
			return ((Number) value).doubleValue() != 0;
		}
		if (value instanceof String)
		{
			return ((String) value).length() != 0;
		}
		// Checked before Iterable, so a collection is not asked for an iterator.
		if (value instanceof java.util.Collection)
		{
			return !((java.util.Collection<?>) value).isEmpty();
		}
		if (value instanceof Iterable)
		{
			return ((Iterable<?>) value).iterator().hasNext();
		}
		return true;
	}
}
