/*
 * Action that writes the query item at the shared index as a nameless string field, taking the
 * writer, builder and query from its parent EntryListWriter.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class EntryWriter extends Action
{
	EntryWriter(EntryListWriter parent, int[] i)

	{
		this.parent = parent;
		this.index = i;
	}

	final EntryListWriter parent;

	final int[] index;

	public void writeEntry(Integer depth)
	{
		// index[0] is read when the action is invoked, not when it is constructed.
		parent.writer.writeStringField(
				parent.builder,
				depth.intValue(),
				false,
				"",
				parent.query.getItems().get_Item(index[0]));
	}

	@Override
	public void invoke(Object arg)
	{
		writeEntry((Integer) arg);
	}
}
