/*
 * Sends a free/busy query through the GmailRequest flow. serializeRequest turns the query into
 * text with FreebusyWriter and encodes it as UTF-8. readResponse parses the reply into the
 * FreebusyResponse that getResponse returns.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class FreebusyRequest extends GmailRequest
{
    @Override
    protected byte[] serializeRequest()
    {
        FreebusyWriter writer = new FreebusyWriter();
        String request = writer.serialize(query);
        final com.aspose.email.internal.text.TextEncoding tempVar = com.aspose.email.internal.text.TextEncoding.getUtf8();
        return tempVar.getBytes(request);
    }

    @Override
    protected void readResponse(StreamReader reader, TextBuilder logger)
    {
        FreebusyResponseParser parser = new FreebusyResponseParser();
        // The parser fills a one-element array as an out-parameter, and its slot is copied back so
        // the parsed response replaces the stored one.
        FreebusyResponse[] tempRef_response = new FreebusyResponse[] { response };
        parser.parse(reader, tempRef_response);
        response = tempRef_response[0];
    }

    private FreebusyResponse response;
    private final FreebusyQuery query;

    public FreebusyRequest(IBaseGmailClient imapClient, FreebusyQuery query)
    {
        super(imapClient);
        endpoint = ResourceStringDecoder.decode(new byte[] {});
        operationName = ResourceStringDecoder.decode(new byte[] {});
        this.query = query;
    }

	/**
	 * Returns null until readResponse has run.
	 */
	public final FreebusyResponse getResponse()
	{
		return response;
	}
}
