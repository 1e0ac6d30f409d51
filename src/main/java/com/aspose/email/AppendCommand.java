/*
 * Uploads a message stream to a mailbox over IMAP as a step-by-step exchange that the caller
 * drives. updateState moves state from 0 to 1 to 2 and then to Integer.MAX_VALUE. send acts on the
 * current state: in state 1 it sends the command line from buildArgument, and in state 2 it sends
 * the raw message. Between the two, state 1 blocks on responseEvent and needs a response with
 * status 0. parseResponse checks the collected responses and keeps the last one for getResponse.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.Stream;

class AppendCommand extends ImapCommand {
	// Current step of the APPEND exchange; Integer.MAX_VALUE means finished.
	private volatile int state = 0;

	private final Object lock = new Object();

	private int getState() {
		synchronized (lock) {
			return state;
		}
	}

	private void setState(int value) {
		synchronized (lock) {
			this.state = value;
		}
	}

	private final Stream stream;

	private final ImapMessageFlags flags;

	private final String mailbox;

	/**
	 * MinValue means no date was given, and buildArgument then leaves the date argument out.
	 */
	private final DateTime date = DateTime.MinValue.Clone();

	public AppendCommand(ImapSession imapSession, String mailbox, ImapMessageFlags flags, DateTime date, Stream message) {
		super(ByteStrings.decode(new byte[] {}), imapSession);
		this.stream = message;
		this.mailbox = mailbox;
		this.flags = flags;
		if (DateTime.op_Inequality(date, DateTime.MinValue)) {
			// An unspecified kind is treated as local time before converting to UTC.
			if (date.getKind() == 0L) {
				DateTime.specifyKind(date.Clone(), 2L).CloneTo(date);
			}
			date.toUniversalTime().CloneTo(this.date);
		}
	}

	@Override
	public String buildArgument() {
		if (DateTime.op_Equality(date, DateTime.MinValue)) {
			return StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] {ModifiedUtf7.encode(mailbox), flags.formatFlags(), stream.getLength()});
		} else {
			String sDate = date.toString(ByteStrings.decode(new byte[] {}), CodePageFactory.getInvariantCulture());
			return StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] {ModifiedUtf7.encode(mailbox), flags.formatFlags(), sDate, stream.getLength()});
		}
	}

	@Override
	public boolean isFinished() {
		return isCompleted() || isCanceled() || getErrorInfo() != null || getState() == Integer.MAX_VALUE;
	}
	@Override
	public void updateState() {
		switch (getState()) {
			case 0:
				// Resetting before the command goes out keeps the wait in state 1 from returning
				// on a signal left over from earlier.
				responseEvent.reset();
				setState(1);
				break;
			case 1:
				// Wait for the server's continuation response before sending the message data.
				responseEvent.waitOne();
				// Any other status throws here, so the message data is never sent.
				if (getResponse().getStatus() == 0) {
					setState(2);
				} else {
					throw new ImapException("The server returned an invalid response.");
				}
				break;
			case 2:
				setState(Integer.MAX_VALUE);
				break;
		}
	}

	@Override
	public void send() {
		try {
			switch (getState()) {
				case 1:
					super.send();
					break;
				case 2:
					// Rewinding first makes the bytes written match stream.getLength(), which
					// buildArgument announced as the size.
					stream.seek(0, 0);
					getConnection().sendStream(stream);
					getConnection().write(lineTerminator);
					getConnection().flush2();
					break;
			}
		} catch (RuntimeException te) {
			throw new ImapException("An error has arisen while command is sent.", te);
		}
	}

	private volatile ImapStringResponse response;

	public final ImapStringResponse getResponse() {
		return response;
	}

	@Override
	public void parseResponse() {
		if (getResponses() == null || getResponses().length == 0) {
			throw new ImapException("Empty response was received");
		}
		// A first label that starts with the decoded prefix, once leading '*' and whitespace are
		// trimmed, is raised as a server error.
		if (StringHelper.startsWith(StringHelper.trimStart(getResponses()[0].getLabel(), '*', ' ', '\t', '\r', '\n'), ByteStrings.decode(new byte[] {}), (short) 3)) {
			throw new ImapException(getResponses()[0].getIndex(), getResponses()[0].getLabel());
		}
		// The last response is accepted only at level 0 or with index 1; otherwise its raw text
		// goes into the exception.
		if (getResponses()[super.getResponses().length - 1].getLevel() != 0 && getResponses()[super.getResponses().length - 1].getIndex() != 1) {
			throw new ImapException(getResponses()[super.getResponses().length - 1].getIndex(), getResponses()[super.getResponses().length - 1].getRaw());
		}
		// updateState reads this through getResponse after responseEvent fires.
		response = new ImapStringResponse(super.getResponses()[super.getResponses().length - 1]);
	}
}
