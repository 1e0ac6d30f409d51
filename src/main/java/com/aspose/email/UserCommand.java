package com.aspose.email;

/**
 * The USER command of POP3 (RFC 1939, 7): names the mailbox the PASS command after it logs in to.
 */
class UserCommand extends SmtpCommandBase
{
	public UserCommand(ImapSession session, String userName)
	{
		// A null user name is sent as empty, never as null.
		super(ByteStrings.decode(new byte[] {}), session, userName == null ? "" : userName);
	}
}
