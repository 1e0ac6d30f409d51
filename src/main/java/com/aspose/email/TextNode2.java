/*
 * Literal text node; ExpressionParser passes a token's line and column as its two positions.
 */
package com.aspose.email;

class TextNode2 extends IndexRange
{
	private final String value;

	public TextNode2(int start, int end, String value)
	{
		super(start, end);
		this.value = value;
	}

	public final String getValue()
	{
		return value;
	}
}
