package com.aspose.email;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The APOP command of POP3 (RFC 1939, 7): the user name and the MD5 digest of the server
 * time stamp followed by the password.
 */
class ApopCommand extends SmtpCommandBase
{
	public ApopCommand(ImapSession session, String userName, String password, String timestamp)
	{
		super(ByteStrings.decode(new byte[] {}), session, userName + " " + digest(timestamp, password));
	}

	private static String digest(String timestamp, String password)
	{
		try
		{
			byte[] hash = MessageDigest.getInstance("MD5").digest((timestamp + (password == null ? "" : password)).getBytes(StandardCharsets.ISO_8859_1));
			StringBuilder hex = new StringBuilder(hash.length * 2);
			for (byte b : hash)
			{
				hex.append(Character.forDigit((b >> 4) & 0xf, 16));
				hex.append(Character.forDigit(b & 0xf, 16));
			}
			return hex.toString();
		}
		catch (NoSuchAlgorithmException ex)
		{
			throw new IllegalStateException(ex);
		}
	}
}
