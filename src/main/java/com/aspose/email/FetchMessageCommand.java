/*
 * Retrieves one message and sets it, parsed as a MailMessage, as the result. When built with a
 * uid, it first resolves the uid to a message number through a find command. It then streams that
 * message into memory, rewinds the stream and parses it.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.io.MemoryStream;

class FetchMessageCommand extends Pop3Command {
	private int messageNumber;
	private String uid;

	public FetchMessageCommand(IConnection handler, int messageNumber) {
		super(ByteStrings.decode(new byte[] {}), handler);
		this.messageNumber = messageNumber;
	}

	public FetchMessageCommand(EmailClient host, int messageNumber) {
		super(ByteStrings.decode(new byte[] {}), host);
		this.messageNumber = messageNumber;
	}

	public FetchMessageCommand(IConnection handler, String uid) {
		super(ByteStrings.decode(new byte[] {}), handler);
		this.uid = uid;
	}

	public FetchMessageCommand(EmailClient host, String uid) {
		super(ByteStrings.decode(new byte[] {}), host);
		this.uid = uid;
	}

	@Override
	void start() {
		String id = this.uid;

		if (id == null)
			id = "";

		// A null, empty or blank uid means the number given to the constructor is used; otherwise
		// the find result replaces messageNumber.
		if (!"".equals(StringHelper.trim(id))) {
			Pop3FindMessageCommand findMessageCommand = new Pop3FindMessageCommand(this, this.uid);
			findMessageCommand.execute();
			this.messageNumber = TypeCast.castTo(findMessageCommand.getResultValue(), int.class).intValue();
		}

		MemoryStream messageStream = new MemoryStream();

		ChunkedStreamTask streamCommand = new ChunkedStreamTask(this, this.messageNumber, messageStream);
		streamCommand.execute();

		// Rewinding to 0 makes parsing start at the first byte the stream task wrote.
		messageStream.seek(0L, 0);

		MailMessage m = MailMessage.fromStream(messageStream);

		this.setResult(m);
	}
}
