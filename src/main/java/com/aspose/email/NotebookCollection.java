package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * <p>Represents a collection of Notebook objects.</p>
 */
public class NotebookCollection extends List<Notebook>
{
	/**
	 * <p>Initializes a new instance of the NotebookCollection class.</p>
	 */
	public NotebookCollection()
	{
	}
}
