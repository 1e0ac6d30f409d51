package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.IOException;

class ImapMonitorCommand extends ImapCommand
{
	private final com.aspose.email.internal.ah.ManualResetEvent responseReady = new com.aspose.email.internal.ah.ManualResetEvent(false);
	private volatile int state;
	private final Object stateLock = new Object();
	private volatile ImapResponse[] lastResponses = new ImapResponse[0];
	private volatile ImapMessageInfoCollection messages;
	private final Object messagesLock = new Object();
	private volatile String mailboxName;
	private volatile ImapMonitoringEventHandler handler;

	/**
	 * Initializes the Command.
	 *
	 * @param session session to use
	 */
	public ImapMonitorCommand(ImapSession session)
	{
		super(ByteStrings.decode(new byte[]{}), session);
	}

	@Override
	public int getTimeout()
	{
		// Set max timeout for the Monitor class as 24 hours to never stop.
		// User can abort monitoring by setting Cancelled property.
		return (86400) * 1000;
	}

	final int getState()
	{
		synchronized (this.stateLock)
		{
			return this.state;
		}
	}

	final void setState(int value)
	{
		synchronized (this.stateLock)
		{
			this.state = value;
		}
	}

	@Override
	public void waitForResponse()
	{
		this.responseReady.waitOne();
		switch (this.getState())
		{
			case 0:
			case 1:
			case 2:
			case 3:
				this.setSent(false);
				break;
			case 4:
			case 5:
				this.setSent(true);
				break;
		}
	}

	@Override
	public void send()
	{
		try
		{
			ByteWriter writer = new ByteWriter();
			switch (this.getState())
			{
				case 0:
					// The monitor command is to be sent.
					writer.appendString(this.getTag());
					writer.appendChar((char) 0x20);
					writer.appendString(ByteStrings.decode(new byte[]{}));
					writer.appendString(lineEnd);
					this.getConnection().write(writer.toByteArray());
					this.setState(1);
					responseReady.reset();
					break;
				case 3:
					// The stop signal is to be sent.
					writer.appendString(ByteStrings.decode(new byte[]{}));
					writer.appendString(lineEnd);
					this.getConnection().write(writer.toByteArray());
					this.setState(4);
					this.setSent(true);
					break;
				default:
					// Sleeping will allow other threads to use the cpu & resources.
					ThreadSleeper.sleep(100);
					break;
			}
		}
		catch (RuntimeException e)
		{
			throw new ImapException("An error has arisen while command is sent.", e);
		}
	}

	@Override
	public void handleResponse()
	{
		ImapResponse[] responses = this.getResponses();
		ImapResponse finalResponse = responses != null && responses.length > 0
				? responses[responses.length - 1]
				: null;

		if (finalResponse == null)
		{
			throw new ImapException("Imap server returned an invalid response.");
		}

		if (finalResponse.getLevel() == 1 && finalResponse.getIndex() == 16)
		{
			setState(6);
			setSent(true);
			throw new IOException(finalResponse.getMessage());
		}

		if (finalResponse.getLevel() == 2)
		{
			if (finalResponse.getIndex() == 1 || finalResponse.getIndex() == 65536)
			{
				// The monitoring has been finished by the server.
				this.setState(5);
				this.setSent(true);
				return;
			}
			else
			{
				// We have got other status. Throw the imap exception.
				throw new ImapException(finalResponse.getIndex(), finalResponse.toString());
			}
		}

		switch (this.getState())
		{
			case 1:
				if (finalResponse.getLevel() == 0)
				{
					// Internal state of the command is to be switched to 'Processing'
					this.setState(2);
				}
				else
				{
					// This exception will stop the monitoring
					throw new ImapException(finalResponse.getIndex(), finalResponse.toString());
				}
				break;
			case 2:
			{
				// Internal state is 'Processing' and we have got the next response from the server.
				// Keep this response, notify the listeners and set the response signal.
				this.lastResponses = responses;
				if (eventHandler != null)
				{
					this.eventHandler.invoke(this, new EventArgs());
				}
				responseReady.set();
			}
			break;
		}
	}

	public final ImapMessageInfoCollection getMessages()
	{
		synchronized (messagesLock)
		{
			return messages;
		}
	}

	public final void setMessages(ImapMessageInfoCollection value)
	{
		synchronized (messagesLock)
		{
			messages = value;
		}
	}

	public final String getMailboxName()
	{
		return mailboxName;
	}

	public final void setMailboxName(String value)
	{
		mailboxName = value;
	}

	public final Event<EventHandler> messagesChanged = new MessagesChangedEvent(this);

	EventHandler eventHandler;

	public final com.aspose.email.internal.ah.ManualResetEvent getResponseSignal()
	{
		return this.responseReady;
	}

	public final ImapMonitoringEventHandler getHandler()
	{
		return handler;
	}

	public final void setHandler(ImapMonitoringEventHandler value)
	{
		handler = value;
	}

	@Override
	public void dispose()
	{
		super.dispose();
		responseReady.close();
	}
}
