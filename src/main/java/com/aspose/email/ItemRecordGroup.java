package com.aspose.email;

/**
 * Holds a title, a name and an array of ExchangeItemRecord; only the items can be read back, while
 * the title and name are only set.
 */
class ItemRecordGroup
{
	private String m_title;
	private String name;
	private ExchangeItemRecord[] m_items;

	final void setTitle(String title)
	{
		m_title = title;
	}

	final void setName(String value)
	{
		name = value;
	}

	final ExchangeItemRecord[] getItems()
	{
		return m_items;
	}

	final void setItems(ExchangeItemRecord[] value)
	{
		m_items = value;
	}
}
