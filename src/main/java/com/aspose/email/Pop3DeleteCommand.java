/*
 * Selects POP3 messages by unique id, by message number, or, when neither is given, every message
 * in the mailbox. It runs a FolderRefresher for each selected message. A non-blank unique id is
 * first resolved to a number with Pop3FindMessageCommand. If a number is known, one
 * FolderRefresher runs. Otherwise Pop3StatCommand supplies the message count, and one
 * FolderRefresher per number is started asynchronously and then awaited.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.List;

class Pop3DeleteCommand extends Pop3Command {
	/**
	 * -1 means no number was given; if there is also no unique id, every message is targeted.
	 */
	private int messageNumber = -1;
	private String uniqueId;

	public Pop3DeleteCommand(IConnection connection) {
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
	}

	public Pop3DeleteCommand(EmailClient client) {
		super(ResourceStringDecoder.decode(new byte[] {}), client);
	}

	public Pop3DeleteCommand(IConnection connection, int messageNumber) {
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
		this.messageNumber = messageNumber;
	}

	public Pop3DeleteCommand(EmailClient client, int messageNumber) {
		super(ResourceStringDecoder.decode(new byte[] {}), client);
		this.messageNumber = messageNumber;
	}

	public Pop3DeleteCommand(IConnection connection, String uniqueId) {
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
		this.uniqueId = uniqueId;
	}

	public Pop3DeleteCommand(EmailClient client, String uniqueId) {
		super(ResourceStringDecoder.decode(new byte[] {}), client);
		this.uniqueId = uniqueId;
	}

	@Override
	void execute() {
		String uid = this.uniqueId == null ? "" : this.uniqueId;
		// A null or whitespace-only unique id counts as absent and skips the lookup.
		if ("".equals(StringHelper.trim(uid)) == false) {
			if (StringHelper.isNullOrEmpty(uniqueId)) {
				throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
			}

			Pop3FindMessageCommand fmc = new Pop3FindMessageCommand(this, this.uniqueId);
			fmc.run();
			messageNumber = TypeCast.cast(fmc.getResult(), int.class);

			// A negative number from the lookup is rejected as an unknown id.
			if (messageNumber < 0) {
				throw new AsposeArgumentException("Wrong unique identifier");
			}
		}

		if (messageNumber != -1) {
			FolderRefresher command = new FolderRefresher(this, messageNumber);
			command.run();
		} else {
			Pop3StatCommand cmd = new Pop3StatCommand(this, false);
			cmd.run();

			// The stat result is cast to Pop3MailboxInfo to read the message count.
			int val = ((Pop3MailboxInfo) cmd.getResult()).getMessageCount();

			List<FolderRefresher> list = new List<FolderRefresher>();
			// Numbering starts at 1, so a count of 0 starts nothing. Every command is begun before
			// any is awaited, so they can overlap; the loop below waits for them in start order.
			for (int i = 1; i < val + 1; i++) {
				FolderRefresher command = new FolderRefresher(this, i);
				command.beginExecute(null, null);
				list.addItem(command);
			}

			for (FolderRefresher command : list) {
				command.endExecute();
			}
		}
	}
}
