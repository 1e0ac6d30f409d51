package com.aspose.email;

import com.aspose.email.internal.net.RequestWriter;
import com.aspose.email.internal.net.WebHeaderCollection;

/// <summary>
/// A request for one resource of a Google service, named by its address and, optionally, by a
/// value sent in a header (its version tag).
/// </summary>
abstract class GmailResourceRequest extends GmailRequest
{
	// the header that carries the value of the resource
	private static final String VALUE_HEADER = ResourceStringDecoder.decode(new byte[] {});

	/// <summary>The value sent with the request; none when null or empty.</summary>
	protected String requestValue;

	protected GmailResourceRequest(IBaseGmailClient client)
	{
		super(client);
	}

	@Override
	protected void addHeaders(WebHeaderCollection headers)
	{
		// The base headers go first, then the value header.
		super.addHeaders(headers);
		writeOptions(headers);
	}

	/// <summary>
	/// Writes the options of the request as headers: the value of the resource, when there is one.
	/// </summary>
	protected void writeOptions(RequestWriter writer)
	{
		// A blank value sends no header; a value with outer spaces is sent untrimmed.
		if (requestValue != null && requestValue.trim().length() != 0)
		{
			writer.addHeader(VALUE_HEADER, requestValue);
		}
	}
}
