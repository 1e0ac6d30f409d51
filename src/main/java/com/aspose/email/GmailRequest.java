package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.http.ImapCommandWriter;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;

/// <summary>
/// Base of the requests to the Google services. A request names its address and HTTP method in
/// the fields below, may write query parameters, headers and a body, and reads the answer as text
/// (JSON) or as XML.
/// </summary>
abstract class GmailRequest extends BaseGmailCommand
{
	/// <summary>The address of the request; the requests name it under one of these fields.</summary>
	protected String requestUri;
	protected String requestUrl;
	protected String url;
	protected String requestPath;

	/// <summary>The HTTP method of the request; the requests name it under one of these fields.</summary>
	protected String requestType;
	protected String requestMethod;
	protected String method;

	protected GmailRequest(IBaseGmailClient client)
	{
		super(client);
	}

	/// <summary>
	/// Returns the address of the request, whichever field the request has set.
	/// </summary>
	@Override
	public String getEndpoint()
	{
		// The first non-null field wins, in the order endpoint, requestUri, requestUrl, url,
		// requestPath. The result is null when none is set.
		if (endpoint != null)
		{
			return endpoint;
		}
		if (requestUri != null)
		{
			return requestUri;
		}
		if (requestUrl != null)
		{
			return requestUrl;
		}
		return url != null ? url : requestPath;
	}

	@Override
	protected void executeCore()
	{
		// An httpMethod already set is kept. Otherwise requestType, then requestMethod, then
		// method is taken, and all three may be null.
		if (httpMethod == null)
		{
			httpMethod = requestType != null ? requestType : requestMethod != null ? requestMethod : method;
		}
		super.executeCore();
	}

	/// <summary>
	/// Sends the request once more, for the next page of the answer.
	/// </summary>
	protected final void continueRequest()
	{
		// Runs executeCore again, so the fallback for the method applies only while httpMethod is
		// still null.
		executeCore();
	}

	/// <summary>
	/// Returns the content type of the request body: JSON.
	/// </summary>
	@Override
	public String getContentType()
	{
		return ResourceStringDecoder.decode(new byte[] {});
	}

	@Override
	protected void addParameters(ImapCommandWriter writer)
	{
		// Both hooks write to the same writer, writeParameters first.
		writeParameters(writer);
		writeParams(writer);
	}

	/// <summary>
	/// Writes the query parameters of the request.
	/// </summary>
	protected void writeParameters(ImapCommandWriter writer)
	{
	}

	/// <summary>
	/// Writes the query parameters of the request.
	/// </summary>
	protected void writeParams(ImapCommandWriter writer)
	{
	}

	@Override
	protected void addHeaders(WebHeaderCollection headers)
	{
		// The headers are gathered in a HeaderCollection and then copied across name by name.
		HeaderCollection written = new HeaderCollection();
		writeHeaders(written);
		for (String name : written.getAllKeys())
		{
			headers.add(name, written.get_Item(name));
		}
	}

	/// <summary>
	/// Writes the extra headers of the request.
	/// </summary>
	protected void writeHeaders(HeaderCollection headers)
	{
	}

	@Override
	protected byte[] getBody()
	{
		// The first hook to give a non-null body wins. When none does, an empty array is sent,
		// never null.
		byte[] body = buildRequestBody();
		if (body == null)
		{
			body = getRequestBody();
		}
		if (body == null)
		{
			body = serializeRequest();
		}
		return body == null ? new byte[0] : body;
	}

	/// <summary>
	/// Returns the body of the request, or null when it has none.
	/// </summary>
	protected byte[] buildRequestBody()
	{
		return null;
	}

	/// <summary>
	/// Returns the body of the request, or null when it has none.
	/// </summary>
	protected byte[] getRequestBody()
	{
		return null;
	}

	/// <summary>
	/// Returns the body of the request, or null when it has none.
	/// </summary>
	protected byte[] serializeRequest()
	{
		return null;
	}

	/// <summary>
	/// Reads the answer: as XML when it starts with '&lt;', else as UTF-8 text.
	/// </summary>
	@Override
	protected void parseResponse(String contentType, byte[] answer, TextBuilder logger)
	{
		// An XML answer goes only to the XML readResponse, and its reader is disposed even when
		// reading throws.
		if (startsWithMarkup(answer))
		{
			XmlReader reader = new XmlReader(new MemoryStream(answer));
			try
			{
				readResponse(reader, logger);
			}
			finally
			{
				reader.dispose();
			}
			return;
		}

		StreamReader reader = new StreamReader(new MemoryStream(answer));
		// A text answer is read twice, each time by a new reader over the same bytes, so both
		// hooks see it from the start.
		readResponse(reader, logger);
		parseResponse(new StreamReader(new MemoryStream(answer)), logger);
	}

	private static boolean startsWithMarkup(byte[] answer)
	{
		// Whitespace and the bytes of the UTF-8 byte order mark are skipped, and the first other
		// byte decides. For example, EF BB BF 3C counts as markup, while an empty or blank answer
		// does not.
		for (byte b : answer)
		{
			if (b != ' ' && b != '\t' && b != '\r' && b != '\n' && b != (byte) 0xEF && b != (byte) 0xBB && b != (byte) 0xBF)
			{
				return b == '<';
			}
		}
		return false;
	}

	/// <summary>
	/// Reads a text (JSON) answer.
	/// </summary>
	protected void readResponse(StreamReader reader, TextBuilder logger)
	{
	}

	/// <summary>
	/// Reads a text (JSON) answer.
	/// </summary>
	protected void parseResponse(StreamReader reader, TextBuilder logger)
	{
	}

	/// <summary>
	/// Reads an XML answer.
	/// </summary>
	protected void readResponse(XmlReader reader, TextBuilder logger)
	{
	}
}
