package com.aspose.email;

import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

/// Helpers of the service requests: debug assertions and the trace form of HTTP requests and responses.
final class ServiceUtilities
{
	private ServiceUtilities()
	{
	}

	// Debug assertion: checked only when assertions are enabled.
	static void assertCondition(boolean condition, String caller, String message)
	{
		assert condition : caller + ": " + message;
	}

	// The status line and the headers of a response.
	static String formatHttpResponse(HttpWebResponse response)
	{
		TextBuilder sb = new TextBuilder();
		// A trace line of the form "404 Not Found", then the headers.
		sb.append(Integer.toString(response.getStatusCode())).append(" ").append(response.getStatusDescription()).append("\r\n");
		appendHeaders(sb, response.getHeaders());
		return sb.toString();
	}

	// The request line and the headers of a request.
	static String formatHttpRequest(HttpWebRequest request)
	{
		TextBuilder sb = new TextBuilder();
		// The request line carries the path of the URI only, not its host, in the form "GET /path
		// HTTP/1.1".
		sb.append(request.getMethod()).append(" ").append(request.getRequestUri().getAbsolutePath()).append(" HTTP/1.1\r\n");
		appendHeaders(sb, request.getHeaders());
		return sb.toString();
	}

	private static void appendHeaders(TextBuilder sb, IGenericDictionary<String, String> headers)
	{
		for (KeyValuePair<String, String> header : headers)
		{
			sb.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
		}
		// The empty line ends the header block, as in an HTTP message.
		sb.append("\r\n");
	}
}
