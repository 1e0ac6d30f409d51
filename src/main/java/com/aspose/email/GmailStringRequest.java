/*
 * Reads one tagged string value. readResponse passes one-element arrays to
 * ResponseParser.readTaggedResponse and keeps the value it leaves, which getValue then returns.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class GmailStringRequest extends GmailRequest
{
    @Override
    protected void readResponse(StreamReader reader, TextBuilder logger)
    {
        ResponseParser parser = new ResponseParser();
		{
            String[] tempRef_receivedTag = new String[] { null };
            // The current value is passed in, and whatever the parser leaves in the slot replaces
            // it.
            String[] tempRef_value = new String[] { value };
            parser.readTaggedResponse(reader, tempRef_receivedTag, tempRef_value);
            String receivedTag = tempRef_receivedTag[0];
            value = tempRef_value[0];
        }
    }

    private String value;

    public GmailStringRequest(IBaseGmailClient imapClient, String text)
    {
        super(imapClient);
        endpoint = StringHelper.concat(new String[] { });
        operationName = ResourceStringDecoder.decode(new byte[] {});
    }

	/**
	 * Returns null until a response has been read.
	 */
	public final String getValue()
	{
		return value;
	}
}
