package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

/** 
 The 'SUBSCRIBE/UNSUBSCRIBE' command class.
*/
class ImapSubscribeCommand extends ImapCommand
{
	/** 
	 The command argument.
	*/
	private volatile Iterable<String> mailboxes;
	/** 
	 The command argument.
	*/
	private volatile String mailbox;
	/** 
	 The command argument.
	*/
	private volatile String mailboxTo;
	
	/** 
	 Gets the command argument.
	 
	 @return The command argument.
	*/
	@Override
	public String buildArgument()
	{
		String argument = ("");
		if (this.mailboxes != null)
		{
			for (String mailbox : this.mailboxes)
			{
				if (argument.length() > 0)
				{
					argument += ",";
				}
				argument += mailbox;
			}
		}
		else
		{
			if (this.mailbox != null && this.mailboxTo == null)
			{
				argument += this.mailbox;
			}
			else
			{
				argument = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.mailbox, this.mailboxTo});
			}
		}
		return argument;
	}
	
	/** 
	 Initializes a new instance of the ImapSubscribeCommand class.
	 
	 @param session The Imap session.
	 @param mailbox The command argument.
	*/
	public ImapSubscribeCommand(ImapSession session, String mailbox) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		this.mailbox = mailbox;
	}
	
	/** 
	 Initializes a new instance of the ImapSubscribeCommand class.
	 
	 @param session The Imap session.
	 @param mailbox The search command argument.
	 @param mailboxTo The second command argument.
	*/
	public ImapSubscribeCommand(ImapSession session, String mailbox, String mailboxTo) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		this.mailbox = mailbox;
		this.mailboxTo = mailboxTo;
	}
	
	/** 
	 Initializes a new instance of the ImapSubscribeCommand class.
	 
	 @param session The Imap session.
	 @param mailboxes Mailboxes.
	*/
	public ImapSubscribeCommand(ImapSession session, Iterable<String> mailboxes) {
		super(ResourceStringDecoder.decode(new byte[]{}), session);
		if (mailboxes == null)
		{
			this.mailboxes = new List<String>();
		}
		else
		{
			this.mailboxes = mailboxes;
		}
	}
	
	/** 
	 Reads the command response.
	*/
	@Override
	public void readResponse()
	{
		super.readResponse();

		this.getSession().setStateChanged(false);
	}
	
	/** 
	 Begins the asynchronous operation.
	 
	 @param callback The callback to invoke on completion.
	 @return The async operation result.
	*/
	@Override
	public IAsyncResult begin(AsyncCallback callback)
	{
		if (this.getSession().isCommandExecutionEnabled())
		{
			return super.begin(callback);
		}
		else
		{
			completeSynchronously();
			return this;
		}
	}
	
	/** 
	 Begins an asynchronous process.
	 
	 @param callback The callback to invoke on completion.
	 @param result The state object.
	 @return The asynchronous operation result.
	*/
	@Override
	public IAsyncResult beginProcess(AsyncCallback callback, Object result)
	{
		if (this.getSession().isCommandExecutionEnabled())
		{
			return super.beginProcess(callback, result);
		}
		else
		{
			completeSynchronously();
			return this;
		}
	}
}
