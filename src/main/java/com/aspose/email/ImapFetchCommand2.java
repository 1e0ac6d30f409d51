/*
 * Builds one fetch-style command whose argument is a comma-joined list of items, given either as
 * uids or as data-item strings, placed into a fixed command format. processResponse then keeps the
 * first literal chunk of each level-1 response as its own MemoryStream. A level-1 response whose
 * trimmed label starts with a fixed marker raises ImapException, and so does a level-2 response
 * with index 2 or 4.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ImapFetchCommand2 extends ImapCommand
{
	private final static String commandName;

	static
	{
		commandName = zblb.a(new byte[] {});
	}

	/**
	 * Holds one stream per accepted level-1 response, in response order; getStreams copies them
	 * into a new array.
	 */
	private final List<Stream> streams = new List<Stream>();
	private final List items;
	
	/**
	 * Neither asUid nor the int dummy parameters are read; they only tell the constructor
	 * overloads apart.
	 */
	public ImapFetchCommand2(ImapSession session, boolean asUid, int... uids)
	{
		super(zblb.a(new byte[] {}), session);
		items = new List(Array.toGenericList(Array.boxing(uids)));
	}

	public ImapFetchCommand2(ImapSession session, IGenericEnumerable<Integer> uids, boolean asUid)
	{
		super(zblb.a(new byte[] {}), session);
		
		items = new List(uids);
	}

	public ImapFetchCommand2(ImapSession session, int dummy, String... dataItems)
	{
		super(zblb.a(new byte[] {}), session);
		
		items = new List(Array.toGenericList(dataItems));
	}

	public ImapFetchCommand2(ImapSession session, IGenericEnumerable<String> dataItems, int dummy)
	{
		super(zblb.a(new byte[] {}), session);
		items = new List(dataItems);
	}

	public final Stream[] getStreams()
	{
		return streams.toArray(new Stream[0]);
	}

	@Override
	public String buildArgument()
	{
		TextBuilder itemsText = new TextBuilder();
		// Example: items 1, 5 and 9 are joined as "1,5,9" before being formatted into the command
		// text.
		for (Object item : items)
		{
			if (itemsText.length() > 0)
				itemsText.append(",");
		    itemsText.appendValue(item);
		}
		return StringHelper.format(commandName, new Object[] { itemsText });
	}

	@Override
	public void processResponse()
	{
		for (int i = 0; i < getResponses().length; i++)
		{
			ImapResponse response = getResponses()[i];

			// A response without chunks adds an empty stream rather than being skipped.
			byte[] data = response.getChunks().size() > 0 ? response.getChunks()
					.get_Item(0) : new byte[0];

			switch (response.getLevel()) {
			case 1:
				// Asterisks, spaces, tabs and line breaks are trimmed from both ends of the label
				// before the prefix test.
				if (StringHelper.startsWith(
						StringHelper.trimChars(response.getLabel(), '*', ' ', '\t', '\r', '\n'),
						zblb.a(new byte[] {}), (short)3))
					throw new ImapException(response
							.getIndex(), response.getLabel());

				streams.addItem(new MemoryStream(data));
				break;
			case 2:
				if (response.getIndex() == 4
						|| response.getIndex() == 2)
					throw new ImapException(response
							.getIndex(), response.getLabel());
			}
		}
	}
}
