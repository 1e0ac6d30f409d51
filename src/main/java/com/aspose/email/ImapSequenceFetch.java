package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;

/** 
 The command of ImapStatusCommand for messages named by sequence numbers rather than unique ids:
 a single number, a range, or a list.
*/
class ImapSequenceFetch extends ImapCommand
{
	/** 
	 The sequence numbers, when a list is given.
	*/
	private volatile Iterable<Integer> indices;
	/** 
	 The single number, or the start of the range.
	*/
	private volatile int first;
	/** 
	 The end of the range; -1 for a single number.
	*/
	private volatile int last = -1;
	/** 
	 The command tag.
	*/
	private final String tag;
	/** 
	 The command response value.
	*/
	private String responseValue;

	/** 
	 Builds the command argument: the sequence set, then the encoded tag.
	*/
	@Override
	public String buildArgument()
	{
		TextBuilder argument = new TextBuilder();
		// A list, when given, wins over first and last. Each constructor sets only one of the
		// forms.
		if (this.indices != null)
		{
			for (Integer index : this.indices)
			{
				// A comma goes only between numbers: 3, 5, 9 gives "3,5,9". An empty list puts no
				// number before the tag.
				argument.append(argument.length() > 0 ? "," : "");
				argument.append(String.valueOf(index));
			}
		}
		else if (this.last < 0)
		{
			// Any negative last counts as a single number, not just the -1 it starts with.
			argument.append(String.valueOf(this.first));
		}
		else
		{
			argument.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.first, this.last}));
		}

		// Append the encoded tag
		argument.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ModifiedUtf7.encode(this.tag)});

		return argument.toString();
	}

	public ImapSequenceFetch(ImapSession session, int index, String tag) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		// last keeps its initial -1, which selects the single-number form.
		this.first = index;
		this.tag = tag;
	}

	public ImapSequenceFetch(ImapSession session, int first, int last, String tag) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		this.first = first;
		this.last = last;
		this.tag = tag;
	}

	public ImapSequenceFetch(ImapSession session, Iterable<Integer> indices, String tag) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		// The sequence is kept as given and iterated only when the argument is built.
		this.indices = indices;
		this.tag = tag;
	}

	/** 
	 A response value.
	*/
	public final String getResponseValue()
	{
		return this.responseValue;
	}

	/** 
	 Gets a value from a response.
	*/
	@Override
	public void readResponse()
	{
		super.readResponse();

		// Extract the value from the response text
		com.aspose.email.internal.af.ImapResponse status = com.aspose.email.internal.af.ImapResponseParser.match(this.getResponse().getText(), ResourceStringDecoder.decode(new byte[]{}));
		// Null when the response text does not match. Group 1 is read only on a match.
		this.responseValue = status.isSuccess() ? status.getGroups().get(1).getValue() : (String)null;
	}
}
