package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.o.HttpRequest;
import com.aspose.email.internal.xml.XmlReader;

/// <summary>
/// A request to a Google data feed: its address is the feed's address and the request's path,
/// its answer is an XML feed, and it may carry a file name.
/// </summary>
abstract class GmailFeedRequest extends GmailRequest
{
	/// <summary>The name of the file the request sends or gets, or null.</summary>
	protected String fileName;

	protected GmailFeedRequest(IBaseGmailClient client)
	{
		super(client);
	}

	/// <summary>
	/// Returns the path of the request within the feed, appended to its address.
	/// </summary>
	public String getPath()
	{
		// Empty by default, so the address is used as it is.
		return "";
	}

	/// <summary>
	/// Returns the name of the file the request sends or gets, or null.
	/// </summary>
	public String getFileName()
	{
		return fileName;
	}

	@Override
	public String getEndpoint()
	{
		String path = getPath();
		String address = super.getEndpoint();
		// The path is appended only when it is non-empty and an address exists, with no separator
		// added. For example, "a/feeds/" plus "x" gives "a/feeds/x".
		return path == null || path.length() == 0 || address == null ? address : address + path;
	}

	@Override
	protected void readResponse(XmlReader reader, TextBuilder logger)
	{
		// XML answers are handed to parseXmlResponse, so a feed request overrides that hook.
		parseXmlResponse(reader, logger);
	}

	/// <summary>
	/// Reads the XML answer of the feed.
	/// </summary>
	protected void parseXmlResponse(XmlReader reader, TextBuilder logger)
	{
	}

	/// <summary>
	/// Writes the properties of the request. Does nothing here; a request may add its own.
	/// </summary>
	protected void writeProperties(HttpRequest writer)
	{
	}
}
