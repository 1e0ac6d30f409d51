/*
 * Presents an HttpWebResponse through IHttpResponse, forwarding each call to the wrapped response.
 * Where the request or the header map may be absent, it checks for null first instead of failing.
 * describe builds a readable summary of the status and every header, and dispose releases the
 * wrapped response.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.io.Stream;

/// The answer of a server to an HTTP request made with the web request of the runtime layer.
class WebResponseAdapter implements IHttpResponse {
	private final HttpWebResponse response;

	public WebResponseAdapter(HttpWebResponse response) {
		this.response = response;
	}

	@Override
	public int getStatusCode() {
		return response.getStatusCode();
	}

	@Override
	public String getStatusText() {
		return response.getStatusDescription();
	}

	@Override
	public boolean isRedirect() {
		int statusCode = getStatusCode();
		// Only 301, 302, 303 and 307 count as redirects, so 308 or any other 3xx code gives false.
		return statusCode == 302 || statusCode == 301 || statusCode == 307 || statusCode == 303;
	}

	@Override
	public boolean isTextContent() {
		String contentType = response.getContentType();
		// A null or empty content type is never text; otherwise the type must begin with one of
		// two prefixes, compared in the mode that the short argument selects.
		return !StringHelper.isNullOrEmpty(contentType)
				&& (StringHelper.startsWith(contentType, StringDecoder.decode(new byte[]{}), (short)5)
				|| StringHelper.startsWith(contentType, StringDecoder.decode(new byte[]{}), (short)5));
	}

	@Override
	public String getContentDisposition() {
		return getHeader(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public String getContentEncoding() {
		return response.getContentEncoding();
	}

	@Override
	public Stream getBody() {
		return response.getResponseStream();
	}

	@Override
	public InternalUri getUri() {
		// Gives null when the response carries no request, rather than dereferencing it.
		return response.getRequest() == null ? null : response.getRequest().getRequestUri();
	}

	@Override
	public IGenericDictionary<String, String> getHeaders() {
		return response.getHeaders();
	}

	@Override
	public String getHeader(String name) {
		// Gives null when the response has no header map at all.
		return response.getHeaders() == null ? null : response.getHeaders().get(name);
	}

	@Override
	public String describe() {
		TextBuilder bld = new TextBuilder();
		bld.append(StringHelper.format(StringDecoder.decode(new byte[]{}),
				new Object[]{StringDecoder.decode(new byte[0]), TypeCast.box(getStatusCode()), getStatusText()}));
		// Without a header map, only the status part is written; otherwise each key gets one
		// formatted entry, in the order getAllKeys yields them.
		if (response.getHeaders() != null) {
			for (String key : (Iterable<String>) response.getHeaders().getAllKeys()) {
				bld.append(StringHelper.format(StringDecoder.decode(new byte[]{}),
						new Object[]{key, response.getHeaders().get(key)}));
			}
		}
		// Ends the summary with a single line feed, whatever the platform's separator.
		bld.append("\n");
		return bld.toString();
	}

	@Override
	public void dispose() {
		response.dispose();
	}
}
