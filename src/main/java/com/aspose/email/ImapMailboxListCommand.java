package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;

/** 
 Mailbox list command.
*/
class ImapMailboxListCommand extends ImapKindCommand
{
	/** 
	 The mailboxes enumerator.
	*/
	private volatile Iterable<String> mailboxes;
	/** 
	 A pattern to match folder names.
	*/
	private volatile String mailbox;
	/** 
	 A pattern to match folder names.
	*/
	private volatile String mailboxTo;
	/** 
	 The command tag.
	*/
	private final String tag;
	/** 
	 The command response value.
	*/
	private String responseValue;
	
	/** 
	 Builds the command argument.
	*/
	@Override
	public String buildArgument()
	{
		TextBuilder argument = new TextBuilder();
		if (this.mailboxes != null)
		{
			for (String name : this.mailboxes)
			{
				argument.append(argument.length() > 0 ? "," : "");
				argument.append(name);
			}
		}
		else
		{
			if (this.mailbox != null && this.mailboxTo == null)
			{
				argument.append(this.mailbox);
			}
			else
			{
				argument.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.mailbox, this.mailboxTo}));
			}
		}

		// Append the encoded tag
		argument.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ModifiedUtf7.encode(this.tag)});

		return argument.toString();
	}
	
	/** 
	 Initializes a new instance of the ImapMailboxListCommand class.
	 
	 @param mailbox The list command argument.
	 @param tag the command tag.
	*/
	public ImapMailboxListCommand(ImapSession session, String mailbox, String tag) {
		super(session, 0);
		this.mailbox = mailbox;
		this.mailboxTo = null;
		this.tag = tag;
	}
	
	/** 
	 Initializes a new instance of the ImapMailboxListCommand class.
	 
	 @param mailboxes The list command argument.
	 @param tag the command tag.
	*/
	public ImapMailboxListCommand(ImapSession session, Iterable<String> mailboxes, String tag) {
		super(session, 0);
		this.mailboxes = mailboxes;
		this.tag = tag;
	}
	
	/** 
	 Initializes a new instance of the ImapMailboxListCommand class.
	 
	 @param session The Imap session.
	 @param mailbox The search command argument.
	 @param mailboxTo The second search argument.
	 @param tag The Tag argument.
	*/
	public ImapMailboxListCommand(ImapSession session, String mailbox, String mailboxTo, String tag) {
		super(session, 0);
		this.mailbox = mailbox;
		this.mailboxTo = mailboxTo;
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
		this.responseValue = status.isSuccess() ? status.getGroups().get(1).getValue() : (String)null;
	}
}
