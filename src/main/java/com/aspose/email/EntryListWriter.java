/*
 * Action that writes each item of a FreebusyQuery as its own nested object. It delegates every
 * item to EntryWriter and shares a mutable index with it.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.Action;

class EntryListWriter extends Action
{
	EntryListWriter(FreebusyWriter writer, TextBuilder builder, FreebusyQuery query)

	{
		this.writer = writer;
		this.builder = builder;
		this.query = query;
	}

	final FreebusyWriter writer;

	final TextBuilder builder;

	final FreebusyQuery query;

	public void writeEntries(Integer depth)
	{
		// A one-element array lets EntryWriter see the index as it advances; EntryWriter must run
		// before the increment to read the right item.
		int[] i = new int[] { 0 };
		while (i[0] < query.getItems().size())
		{
			// The flag is false only for the first entry.
			writer.writeNested(builder, depth, i[0] > 0, "{",
					"}", new EntryWriter(this, i));
			i[0]++;
		}
	}

	@Override
	public void invoke(Object arg)
	{
		writeEntries((Integer) arg);
	}
}
