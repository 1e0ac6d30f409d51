package com.aspose.email;

/** Represents a single entry in a named source.
 */
class NamedEntry
{
	/** Gets the name of the entry.
	 */
	private final String name;

	/** Gets the value associated with the entry.
	 */
	private final ExchangeRangedValue value;

	/** Initializes a new instance of the <see cref="NamedEntry"/> class with the specified name and value.
	 *
	 * @param name The name of the entry.
	 * @param value The value associated with the entry.
	 */
	public NamedEntry(String name, ExchangeRangedValue value)
	{
		this.name = name;
		this.value = value;
	}

	/** Gets the value associated with the entry.
	 */
	public final ExchangeRangedValue getValue()
	{
		return this.value;
	}

	/** Gets the name of the entry.
	 */
	public final String getName()
	{
		return this.name;
	}
}
