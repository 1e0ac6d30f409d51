/*
 * Builds a Gmail resource request whose path is the name parsed from the key, and sends the parsed
 * value as an extra header when that value has non-blank text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.net.RequestWriter;

class ImapStoreCommand4 extends GmailResourceRequest
{
	private String headerValue = null;
	ImapStoreCommand4(IBaseGmailClient client, String key)
        {
            super(client);
            IdGenerator service = IdGenerator.parse(key);
            requestPath = service.getName();
            headerValue = service.getValue();
            requestMethod = ResourceStringDecoder.decode(new byte[]{});
        }
	
	@Override
	protected void writeOptions(RequestWriter writer)
	{
		super.writeOptions(writer);
		String uids = this.headerValue;
		// A null value is treated as empty, so no header is added for null, empty or
		// whitespace-only values.
		if(uids == null)
			uids = "";

		if(!"".equals(StringHelper.trim(uids)))
		{
			writer.addHeader(ResourceStringDecoder.decode(new byte[]{}), this.headerValue);
		}
	}
}
