package com.aspose.email;

import com.aspose.email.internal.collections.Stack;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.collections.generic.List;

/** 
 Writes its search criteria one at a time and collects the numbers
 returned in the responses.
*/
class ImapSearchCommand extends ImapCommand
{
	/** 
	 Pending next search command.
	*/
	private final Stack<ContentHolder> pendingCommands = new Stack<ContentHolder>();

	/** 
	 Search results.
	*/
	private final List<Long> searchResults = new List<Long>();

	/** 
	 Marks whether command header has already been written.
	*/
	private volatile boolean headerWritten;

	/** 
	 Signalled when the next part may be written: at first, then on each answer of the server
	 (the continuation that asks for a literal); it is the command's response event.
	*/
	private final com.aspose.email.internal.ah.ManualResetEvent writeEvent = responseEvent;

	/** 
	 Initializes a new instance of the ImapSearchCommand class.
	 
	 @param session The connected session.
	 @param contents List of search tokens and values.
	*/
	public ImapSearchCommand(ImapSession session, ContentHolder[] contents)
	{
		super(ByteStrings.decode(new byte[]{}), session);
		for (int i = contents.length - 1; i >= 0; i--)
		{
			ContentHolder c = contents[i];
			pendingCommands.push(c);
		}
	}

	/** 
	 Waits for the previous write; the event is reset again while more than one command is pending.
	*/
	@Override
	public void prepare()
	{
		writeEvent.waitOne();
		if (pendingCommands.size() > 1)
		{
			writeEvent.reset();
		}

		if (TypeCast.isInstance(pendingCommands.peek(), BinaryNode.class))
		{
			ImapResponse response = getResponses()[0];
			if (response.getLevel() != 0)
			{
				throw new ImapException(response.getRaw());
			}
		}
	}

	/** 
	 Writes the next search command.
	*/
	@Override
	public void send()
	{
		ContentHolder current = pendingCommands.pop();
		ByteWriter writer = new ByteWriter();
		BinaryNode binNode = TypeCast.asType(current, BinaryNode.class);
		if (binNode != null)
		{
			writer.appendBytes(binNode.getData());
			writer.appendBytes(newLine);
		}
		else
		{
			if (!headerWritten)
			{
				// Write the request preamble.
				writer.appendString(getTag());
				writer.appendChar(' ');
				writer.appendString(getCommandName());
				writer.appendChar(' ');
				if (getSession().getOptions().getUseCharset() != null && getSession().getOptions().getUseCharset())
				{
					if (!StringHelper.isNullOrEmpty(current.getName()))
					{
						writer.appendFormat(ByteStrings.decode(new byte[]{}), current.getName());
					}
				}

				if (current.getContent() != null)
				{
					writer.appendString(ByteStrings.decode(new byte[]{}));
					writer.appendString(StringHelper.toUpperInvariant(EncodingHelper.getWebName(current.getContent())));
					writer.appendChar(' ');
				}

				headerWritten = true;
			}

			writer.appendString(current.getBuilder().toString());
			writer.appendBytes(newLine);
		}

		getConnection().write(writer.toByteArray());
		if (pendingCommands.size() == 0)
		{
			setSent(true);
		}
	}

	public final List<Long> getSearchResults()
	{
		return searchResults;
	}

	/** 
	 Parses the result of a search command.
	*/
	@Override
	public void parseResponses()
	{
		super.parseResponses();
		for (ImapResponse node : getResponses())
		{
			switch (node.getLevel())
			{
				case 1:
				{
					Tokenizer tokenEnumerator = node.newTokenizer();
					// skip the first two tokens
					tokenEnumerator.hasNext();
					tokenEnumerator.hasNext();
					while (tokenEnumerator.hasNext())
					{
						int[] tokenVal = {0};
						boolean parsed = IntParser.tryParse(tokenEnumerator.readToken(), tokenVal);
						if (parsed)
						{
							searchResults.addItem((long) tokenVal[0]);
						}
					}

					break;
				}
				default:
					break;
			}
		}
	}
}
