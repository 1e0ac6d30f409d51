package com.aspose.email;

import com.aspose.email.internal.ah.ManualResetEvent;
import com.aspose.email.internal.b.StringHelper;

/**
 * An SMTP command answered by a reply: the send task writes its command line, the receive task
 * hands it the reply lines, which it reads into the reply code and text.
 * Sending runs prepare (advance: a command waits here for the reply to its previous stage), then
 * send, sendCommand, sendData, writeCommand. Receiving runs processReply (which reads the code and
 * text), receiveResponse, readReply and the response steps of StreamTask (checkResponse, ...);
 * completeReply then completes the command once it has been written, and lets the next stage go on.
 */
abstract class SmtpReplyCommand extends StreamTask
{
	protected static final String commandSuffix = lineEnding;

	/** Set when the reply to the last stage has been processed; a next stage waits for it. */
	protected final ManualResetEvent signal = new ManualResetEvent(true);

	/**
	 * Volatile: the send and receive tasks run on different threads and read these fields.
	 */
	private volatile boolean started;
	private volatile SmtpReply[] replies;
	private volatile int replyCode;
	private volatile String replyText;

	protected SmtpReplyCommand(String name, ImapSession session)
	{
		super(name, false, session);
	}

	protected SmtpReplyCommand(String name, ImapSession session, String argument)
	{
		super(name, false, session, argument);
	}

	/** The argument of the command line. */
	final String getParameter()
	{
		return getArguments();
	}

	final String getArgument()
	{
		return getArguments();
	}

	final void setWritten(boolean value)
	{
		setSent(value);
	}

	// ---- the reply

	/** The lines of the reply, or null before a reply has been read. */
	final SmtpReply[] getReplies()
	{
		return replies;
	}

	final void setReplies(SmtpReply[] value)
	{
		replies = value;
	}

	/** The code of the reply: that of its last line; 0 before a reply has been read. */
	final int getReplyCode()
	{
		return replyCode;
	}

	final int getStatusCode()
	{
		return replyCode;
	}

	/** The text of the reply: the texts of its lines, one a line. */
	final String getReplyText()
	{
		return replyText;
	}

	final String getResponseText()
	{
		return replyText;
	}

	/** The session metadata of the SMTP client: where the EHLO reply is told, kept and read from. */
	final SmtpClientSettings getServerInfo()
	{
		return (SmtpClientSettings) getSettings();
	}

	final SmtpClientSettings getListener()
	{
		return getServerInfo();
	}

	final SmtpClientSettings getReplyState()
	{
		return getServerInfo();
	}

	// ---- sending

	@Override
	public void prepare()
	{
		advance();
	}

	/** Waits for the reply to the previous stage; the first call goes on at once. */
	public void advance()
	{
		// Only the first call resets and goes on; each later call blocks until completeReply sets
		// the signal.
		if (started)
		{
			signal.waitOne();
		}
		else
		{
			started = true;
			signal.reset();
		}
	}

	@Override
	public void send()
	{
		sendCommand();
	}

	/** Sends the command; when empty is set, nothing is written and the command waits for a reply only. */
	public void send(boolean empty)
	{
		// A command that writes nothing is still marked sent, so completeReply completes it once
		// the reply comes.
		if (empty)
		{
			setSent(true);
		}
		else
		{
			sendCommand();
		}
	}

	@Override
	public void sendCommand()
	{
		sendData();
	}

	public void sendData()
	{
		writeCommand();
	}

	/** Writes the command line. */
	public void writeCommand()
	{
		writeLine();
	}

	// ---- receiving

	/** Reads the code and the text of the reply, then processes it. */
	public void processReply()
	{
		SmtpReply[] lines = replies;
		// In a multiline reply the last line carries the final code: lines with texts "a" and "b"
		// give text "a\r\nb".
		if (lines != null && lines.length > 0)
		{
			replyCode = lines[lines.length - 1].getCode();
			String[] texts = new String[lines.length];
			for (int i = 0; i < lines.length; i++)
			{
				texts[i] = lines[i].getText();
			}
			replyText = StringHelper.join("\r\n", texts);
		}
		else
		{
			// No reply lines reset code and text, so a reply from an earlier stage is not kept.
			replyCode = 0;
			replyText = null;
		}
		receiveResponse();
	}

	public void receiveResponse()
	{
		readReply();
	}

	public void readReply()
	{
		processResponse();
	}

	/** Completes the command once it has been written, and lets a next stage go on. */
	public void completeReply()
	{
		// A command neither written nor completed is left open, but the signal is still set.
		if (isSent() || isCompleted())
		{
			complete();
		}
		// Set in every case, so a next stage waiting in advance never blocks for good.
		signal.set();
	}
}
