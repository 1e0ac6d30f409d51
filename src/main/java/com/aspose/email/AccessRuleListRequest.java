/*
 * Lists the access rules of one calendar, collecting every page the server returns into a single
 * list. The constructor fixes the request URI from the calendar id and sets the request type.
 * writeParameters adds the page size and, once one is known, the page token. readResponse parses
 * each page through AccessRuleReader, stores the returned tokens and appends the rules. While a
 * page token comes back, readResponse calls execute again, so one outer execute gathers all pages
 * and getItems then returns them as an array.
 */
package com.aspose.email;

import com.aspose.email.internal.http.ImapCommandWriter;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.util.ArrayHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class AccessRuleListRequest extends GmailRequest
{
	/**
	 * Accumulates the rules from every page read by this instance and is never cleared.
	 */
	private final ArrayList items = new ArrayList();
	private String pageToken;
	private String syncToken;
	/**
	 * Sent as the page size on every request, including each follow-up page.
	 */
	private final int pageSize = 10000;

	public AccessRuleListRequest(IBaseGmailClient client, String calendarId)

	{
		super(client);
		// The calendar id goes into the decoded URI template without escaping.
		requestUri = StringHelper.format(ResourceStringDecoder.decode(new byte[] { -8,
				-43, 23, -41, -15, -75, -43, -105, 104, -67, -16, -47, -87,
				7, 72, -95, 18, -32, -37, -108, 11, -125, 72, 88, -87, -45,
				68, 95, -118, 68, 127, -27, -70, 58, -50, 28, 84, 106, -73,
				1, 56, -9, 108, -77, -50, -46, 78, -85, 54, -33, -10, -95,
				-14, -60, -1, -83, 5, 36, -99, -42, 17, 99, 68, -116, -25,
				47, 71, 60 }), new Object[]
		{ calendarId });
		requestType = ResourceStringDecoder.decode(new byte[] { 88, 116, 44, 49, 105, -99, 40, 79, -3, 51, -53, 62, 70, -33, -98, 27, 0 });
	}

	@Override
	protected void writeParameters(ImapCommandWriter writer)
	{
		writer.addParameter(ResourceStringDecoder.decode(new byte[] { 90, 89, 27, 68, 56, 58, -20, 99, 69, 17 }), IntParser.format(pageSize));
		// Null on the first request, so the parameter is left out; readResponse sets it when the
		// server reports another page.
		if (pageToken != null)
		{
			writer.addParameter(ResourceStringDecoder.decode(new byte[] { -99, 123, -76, 103, 41, -63, -113, 110, 50, -12 }), pageToken);
		}
	}

	@Override
	protected void readResponse(StreamReader reader, TextBuilder response)
	{
		// One-element arrays act as out parameters for the reader; the token slots start from the
		// current values.
		AccessControlRule[][] tmpItems = new AccessControlRule[][]
		{ null };
		String[] tmpPageToken = new String[]
		{ pageToken };
		String[] tmpSyncToken = new String[]
		{ syncToken };
		new AccessRuleReader().readRules(reader, tmpItems, tmpPageToken, tmpSyncToken);
		AccessControlRule[] rules = tmpItems[0];
		pageToken = tmpPageToken[0];
		syncToken = tmpSyncToken[0];
		// Appends this page after the earlier ones, so getItems returns rules in page order.
		items.addRange(Array.boxing(rules));
		// request the next page while the server returns a page token
		if (pageToken != null)
		{
			// The next page runs inside this call, so the stack grows by one execute per page.
			execute();
		}
	}

	public final AccessControlRule[] getItems()
	{
		// Builds a new typed array from the accumulated list on each call.
		return ArrayHelper.castArray(items.toArray(ArrayHelper.newArray(AccessControlRule.class)),
				AccessControlRule[].class);
	}
}
