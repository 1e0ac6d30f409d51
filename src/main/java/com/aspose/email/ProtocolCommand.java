/*
 * IMAP command whose single argument is the given name, encoded in modified UTF-7 and placed into
 * a format template.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class ProtocolCommand extends ImapCommand {
	public ProtocolCommand(ImapSession session, String cm) 
	{
		super(zblb.a(new byte[]{}), session, StringHelper.format(zblb.a(new byte[]{}), new Object[]{ModifiedUtf7.encode(cm)}));
	}
}
