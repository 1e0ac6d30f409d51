package com.aspose.email;

/**
 * The PASS command of POP3 (RFC 1939, 7): the password of the user named by the USER command before it.
 */
class PassCommand extends SmtpCommandBase
{
	public PassCommand(ImapSession session, String password)
	{
		// A null password is passed on as an empty string.
		super(ByteStrings.decode(new byte[] {}), session, password == null ? "" : password);
	}
}
