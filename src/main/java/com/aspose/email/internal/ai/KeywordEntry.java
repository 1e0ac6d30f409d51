package com.aspose.email.internal.ai;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** One row of a keyword table: its values by column name. */
public class KeywordEntry
{
	private final Element row;

	KeywordEntry(Element row)
	{
		this.row = row;
	}

	/** The value of the column, from a child element or an attribute of that name; "" when there is none. */
	public String getValue(String column)
	{
		for (Node n = row.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n.getNodeType() == Node.ELEMENT_NODE && column.equals(n.getNodeName()))
			{
				// The first child element of that name wins; its text includes any nested text.
				return n.getTextContent();
			}
		}
		return row.getAttribute(column);
	}
}
