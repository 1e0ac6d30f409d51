package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class GmailLabelCommand extends GmailRequest
{

	/**
	 * Initializes a new instance of the GmailLabelCommand class.
	 * @param client The client.
	 * @param folderName Name of the folder.
	 * @param command Command.
	 */
	public GmailLabelCommand(IBaseGmailClient client, String folderName, String command)
        {
            super(client);
            requestPath = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{folderName, command});
            requestMethod = ResourceStringDecoder.decode(new byte[]{});
        }
}
