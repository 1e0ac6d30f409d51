/*
 * IMAP command whose text fills a fixed format with the username and password, each passed through
 * ModifiedUtf7.encode when the text is requested.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class CredentialCommand extends ImapCommand {
	private final String username;
	private final String password;

	public CredentialCommand(ImapSession session, String username, String password) {
		super(ByteStrings.decode(new byte[] {}), session);
		this.username = username;
		this.password = password;
	}

	@Override
	public String getCommandText() {
		return StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { ModifiedUtf7.encode(username), ModifiedUtf7.encode(password) });
	}
}
