package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class GmailQueryCommand extends GmailRequest
{
	/// <summary>
	/// Initializes a new instance of the GmailQueryCommand class.
	/// </summary>
	/// <param name="client">The client.</param>
	/// <param name="query">The query or ids.</param>
	public GmailQueryCommand(IBaseGmailClient client, String query)
        {
           super(client);
	       requestPath = StringHelper.concat(new String[]{});
           requestMethod = ResourceStringDecoder.decode(new byte[]{});
        }
}
