/*
 * Session task whose execute runs one ImapSimpleCommand bound to this task.
 */
package com.aspose.email;

class SimpleCommandTask extends ImapSessionCommand {
	public SimpleCommandTask(IConnection connection) {
		super(ByteStrings.decode(new byte[] {}), connection);
	}

	public SimpleCommandTask(EmailClient client) {
		super(ByteStrings.decode(new byte[] {}), client);
	}

	@Override
	void execute() {
		new ImapSimpleCommand(this).run();
	}
}
