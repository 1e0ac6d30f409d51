/*
 * Extends a bounded range value with a parent range and a label, both set once in the constructor
 * and exposed only through getters.
 */
package com.aspose.email;

class ParentedNamedNode extends ExchangeRangedValue
{
	public ParentedNamedNode(int lowerBound, int upperBound, ExchangeRangedValue parent, String label)
	{
		super(lowerBound, upperBound);
		this.parent = parent;
		this.label = label;
	}

	private final ExchangeRangedValue parent;
	public final ExchangeRangedValue getParent()
	{
		return parent;
	}

	private final String label;
	public final String getLabel()
	{
		return label;
	}
}
