package com.aspose.email;

/**
 <p>Specifies the minimum and maximum sizes, in kilobytes, of the messages a rule applies to.</p>
*/
public class SizeRange
{
	/**
	 * Both bounds start at 0; neither setter checks the other, so a minimum above the maximum is
	 * kept.
	 */
	private int minimumSize;
	private int maximumSize;

	/**
	 <p>Gets or sets the minimum size, in kilobytes, of a message the rule applies to.</p>
	*/
	public final int getMinimumSize()
	{
		return minimumSize;
	}

	public final void setMinimumSize(int value)
	{
		minimumSize = value;
	}

	/**
	 <p>Gets or sets the maximum size, in kilobytes, of a message the rule applies to.</p>
	*/
	public final int getMaximumSize()
	{
		return maximumSize;
	}

	public final void setMaximumSize(int value)
	{
		maximumSize = value;
	}
}
