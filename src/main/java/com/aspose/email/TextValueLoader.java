/*
 * Gmail contact request that adds two parameters to the outgoing command: a fixed name and value
 * pair, then a fixed name carrying the constructor's value.
 */
package com.aspose.email;

import com.aspose.email.internal.http.ImapCommandWriter;

class TextValueLoader extends GmailContactLoader {
    protected String value;

    public TextValueLoader(IBaseGmailClient session, String value) {
        super(session);
        this.value = value;
    }

    @Override
    protected void addParameters(ImapCommandWriter writer) {
        writer.addParameter(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        writer.addParameter(ResourceStringDecoder.decode(new byte[]{}), value);
    }
}
