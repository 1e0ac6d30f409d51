package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class GmailListCommand extends GmailRequest
{
	/**
	 * Initializes a new instance of the GmailListCommand class.
	 * @param client The client.
	 * @param contact Contact.
	 */
	public GmailListCommand(IBaseGmailClient client, String contact)
        {
            super(client);
            requestPath = StringHelper.concat(new String[]{});
            requestMethod = ResourceStringDecoder.decode(new byte[]{});
        }
}
