package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class GmailAccountCommand extends GmailRequest
{
    /**
     * Initializes a new instance of the GmailAccountCommand class.
     *
     * @param client  The client.
     * @param command Command.
     * @param email   Email to work with
     */
    public GmailAccountCommand(IBaseGmailClient client, String command, String email)
    {
        super(client);
        requestPath = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{command, StringHelper.split(email, '@')[0]});
        requestMethod = ResourceStringDecoder.decode(new byte[]{});
    }
}
