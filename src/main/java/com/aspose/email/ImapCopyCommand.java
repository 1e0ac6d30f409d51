/*
 * Builds the argument of an IMAP command from a single id, an explicit list of ids or a start/end
 * range, followed by the modified-UTF-7 folder name. After the server replies, parseResponse
 * matches the response text and keeps its second match group when the parse succeeds.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.af.ImapResponse;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.b.StringHelper;

class ImapCopyCommand extends ImapCommand
{
	private volatile Iterable<Integer> uids;
	private volatile int rangeStart;
	private volatile int rangeEnd;
	private final String folderName;
	private String
			responseValue;

	public ImapCopyCommand(ImapSession session, int id, String folderName)
	{
		super(ByteStrings.decode(new byte[]{}), session);
		this.rangeStart = id;
		this.folderName = folderName;
	}

	public ImapCopyCommand(ImapSession session, Iterable<Integer> ids, String folderName)
	{
		super(ByteStrings.decode(new byte[]{}), session);
		this.uids = ids;
		this.folderName = folderName;
	}

	public ImapCopyCommand(ImapSession session, int start, int end, String folderName)
	{
		super(ByteStrings.decode(new byte[]{}), session);
		this.rangeStart = start;
		this.rangeEnd = end;
		this.folderName = folderName;
	}

	@Override
	public String buildArgument()
	{
		TextBuilder strB = new TextBuilder();
		// An id list wins over the range fields; ids are joined with commas, so [3, 7, 9] gives
		// "3,7,9".
		if (uids != null)
		{
			for (int id : uids)
			{
				strB.append(strB.length() > 0 ? "," : "").appendInt(id);
			}
		}
		else if (rangeStart <= 0 || rangeEnd > 0)
		{
			// The range form is used when rangeStart is zero or below or rangeEnd is positive.
			// Only a positive single id with no end, as from the one-id constructor, gets the
			// plain number.
			strB.append(StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{rangeStart, rangeEnd}));
		}
		else
		{
			strB.appendInt(rangeStart);
		}

		strB.appendFormat(ByteStrings.decode(new byte[]{}), new Object[]{ModifiedUtf7.encode(folderName)});
		return strB.toString();
	}

	@Override
	public void parseResponse()
	{
		super.parseResponse();
		ImapResponse response = ImapResponseParser.parse(getResponse().getText(), ByteStrings.decode(new byte[]{}));
		// On failure responseValue becomes null; on success it is group 1 of the parsed match.
		this.responseValue = response.isSuccess() ?
				response.getGroups().get(1).getValue() : null;
	}

	public final String getResponseValue()
	{
		return responseValue;
	}
}
