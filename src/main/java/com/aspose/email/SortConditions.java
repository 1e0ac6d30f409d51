package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 <p>Conditions of the IMAP SORT command: the fields to sort by and to reverse (SortingKey flags),
 the character set, the text to search for and the date the messages are sent since.</p>
*/
public class SortConditions extends BaseSearchConditions
{
	/**
	 * A combination of SortingKey flags. The setters store any int as given, with no check.
	 */
	private int sortBy;
	private int reverseBy;

	/**
	 <p>Gets or sets the fields to sort by, a combination of SortingKey values.</p>
	*/
	public final int getSortBy()
	{
		return sortBy;
	}

	public final void setSortBy(int value)
	{
		sortBy = value;
	}

	/**
	 <p>Gets or sets the fields sorted in reverse order, a combination of SortingKey values.</p>
	*/
	public final int getReverseBy()
	{
		return reverseBy;
	}

	public final void setReverseBy(int value)
	{
		reverseBy = value;
	}

	/**
	 * Package-level view of the since date that the base conditions keep.
	 */
	final DateTime getSinceDateTime()
	{
		return getSinceInternal();
	}
}
