/*
 * Builds a Gmail resource request from a key parsed by IdGenerator: the parsed value becomes the
 * request value, and the parsed name, normalized and passed through two string replacements,
 * becomes the request path.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class ImapSearchCommand2 extends GmailResourceRequest {
    ImapSearchCommand2(IBaseGmailClient client, String key) {
        super(client);
        IdGenerator service = IdGenerator.parse(key);
        requestValue = service.getValue();
        // The inner replace runs first, so the outer replacement works on its output.
        requestPath = StringHelper.replace(StringHelper.replace(StringHelper.normalize(service.getName()),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{})),
                ResourceStringDecoder.decode(new byte[]{}),
                ResourceStringDecoder.decode(new byte[]{}));
        requestMethod = ResourceStringDecoder.decode(new byte[]{});
    }
}
