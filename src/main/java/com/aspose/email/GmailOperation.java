/*
 * Builds a Gmail request whose URL is a resource-string template formatted with the operation
 * argument, and whose HTTP method is a fixed resource string.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class GmailOperation extends GmailRequest {
    public GmailOperation(IBaseGmailClient client, String operation) {
        super(client);
        this.requestUrl = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{operation});
        this.httpMethod = ResourceStringDecoder.decode(new byte[]{});
    }
}
