/*
 * A list of TNEF attributes carrying an integer index, which is -1 until setIndex is called.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class TnefAttributeGroup extends List<TnefAttribute>
{
	private int privateIndex = -1;
	public final int getIndex()
	{
		return privateIndex;
	}
	public final void setIndex(int value)
	{
		privateIndex = value;
	}
}
