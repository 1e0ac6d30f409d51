/*
 * Builds an IMAP command whose argument is a format string filled with the query, encoded in
 * modified UTF-7 so non-ASCII text can be sent.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class ImapSearchCommand3 extends ImapCommand
{
	public ImapSearchCommand3(ImapSession session, String query)
	{
		super(ResourceStringDecoder.decode(new byte[]{}),
			session,
			StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ModifiedUtf7.encode(query)}));
	}
}
