/*
 * Fetches a key/value settings dictionary in pages. writeParams sends the page size and, once one
 * is known, the continuation token. readResponse merges each page into settings and calls
 * continueRequest while the server keeps returning a token. The settings map therefore grows
 * across pages, and getSettings returns all of it.
 */
package com.aspose.email;

import com.aspose.email.internal.common.IntFormatter;
import com.aspose.email.internal.http.ImapCommandWriter;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

import java.util.Iterator;

class GmailDictionaryRequest extends GmailRequest
{
    @Override
    protected void writeParams(ImapCommandWriter writer)
    {
        writer.addParameter(ResourceStringDecoder.decode(new byte[] {}), IntFormatter.format(pageSize));
        // The token starts null, so the first request carries only the page size.
        if (continuationToken != null) writer.addParameter(ResourceStringDecoder.decode(new byte[] {}), continuationToken);
    }

    @Override
    protected void readResponse(StreamReader reader, TextBuilder logger)
    {
        ResponseParser parser = new ResponseParser();
        Dictionary[] result = new Dictionary[1];
		{
            Dictionary[] tempRef_result = new Dictionary[1];
            String[] tempRef_continuationToken = new String[] { continuationToken };
            String[] tempRef_value = new String[] { nextCursor };
            // The parser reports through one-element arrays; the token and cursor are copied back
            // so the next page request carries the new token.
            parser.readObjectResponse(reader, tempRef_result, tempRef_continuationToken, tempRef_value);
            result[0] = tempRef_result[0];
            continuationToken = tempRef_continuationToken[0];
            nextCursor = tempRef_value[0];
        }
        Dictionary local = result[0];
        // Entries from every page are added to the same settings map, so later pages extend
        // earlier ones.
        for (Iterator iterator = local.iterator(); iterator.hasNext();)
        {
            KeyValuePair item = (KeyValuePair) iterator.next();
            ((Dictionary) settings).addItem(item.getKey(), item.getValue());
        }

        // A null token ends paging; otherwise the next page is requested from inside readResponse,
        // using the token just read.
        if (continuationToken != null)
        {
            continueRequest();
        }
    }

    private final Dictionary<String, String> settings = new Dictionary<String, String>();
    private String continuationToken;
    private String nextCursor;
    /**
     * Number of entries asked for per page, formatted as text in writeParams.
     */
    private final int pageSize = 10000;

    public GmailDictionaryRequest(IBaseGmailClient imapClient)
    {
        super(imapClient);
        endpoint = ResourceStringDecoder.decode(new byte[] {});
        operationName = ResourceStringDecoder.decode(new byte[] {});
    }

    public final Dictionary<String, String> getSettings()
    {
        return settings;
    }
}
