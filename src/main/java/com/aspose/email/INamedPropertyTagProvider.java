package com.aspose.email;

/**
 * Finds and makes the property tags of named properties.
 */
interface INamedPropertyTagProvider
{
	/**
	 * Makes a new tag for a named property of the given data type.
	 */
	long generateNamedPropertyTag(long dataType);

	/**
	 * Gets the tag of the named property with the given long id; 1 when there is none.
	 */
	long getTagFromNamedProperty(long lid);

	/**
	 * Gets the tag of the named property with the given name; 1 when there is none.
	 */
	long getTagFromNamedProperty(String name);
}
