package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;

/** 
 Mailbox status command.
*/
class ImapStatusCommand extends ImapCommand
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
	 Initializes a new instance of the ImapStatusCommand class.
	 
	 @param mailbox The list command argument.
	 @param tag the command tag.
	*/
	public ImapStatusCommand(ImapSession session, String mailbox, String tag) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		this.mailbox = mailbox;
		this.tag = tag;
	}
	
	/** 
	 Initializes a new instance of the ImapStatusCommand class.
	 
	 @param session The IMAP session object.
	 @param mailboxes The list command argument.
	 @param tag The command tag.
	*/
	public ImapStatusCommand(ImapSession session, Iterable<String> mailboxes, String tag) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		this.mailboxes = mailboxes;
		this.tag = tag;
	}
	
	/** 
	 Initializes a new instance of the ImapStatusCommand class.
	 
	 @param session The IMAP session object.
	 @param mailbox The search command argument.
	 @param mailboxTo The second search argument.
	 @param tag The tag argument.
	*/
	public ImapStatusCommand(ImapSession session, String mailbox, String mailboxTo, String tag) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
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
