/*
 * Ranged value, with start and end passed to ExchangeRangedValue, that also carries a name and an
 * array of child ranged values; getChildren returns the stored array itself.
 */
package com.aspose.email;

class NamedNode extends ExchangeRangedValue
{
	public NamedNode(int start, int end, String name,
			ExchangeRangedValue[] children)

	{
		super(start, end);
		this.name = name;
		this.children = children;
	}

	private final String name;

	public final String getName()
	{
		return name;
	}

	private final ExchangeRangedValue[] children;

	public final ExchangeRangedValue[] getChildren()
	{
		return children;
	}
}
