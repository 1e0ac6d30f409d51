/*
 * Presents an HttpURLConnection as an IHttpResponse. The status code and text are supplied by the
 * caller rather than re-read from the connection. Headers, content type and encoding are read from
 * the connection on each call. The body is read once, buffered into a MemoryStream and cached, so
 * later calls return the same stream object.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

class HttpUrlResponse implements IDisposable, IHttpResponse {
	private final HttpURLConnection connection;
	private final int statusCode;
	private String statusText;
	private Stream body;

	public HttpUrlResponse(HttpURLConnection connection, int statusCode, String statusText) {
		this.connection = connection;
		this.statusCode = statusCode;
		this.statusText = statusText;
	}

	@Override
	public boolean isRedirect() {
		// Only 301, 302, 303 and 307 count as redirects; other 3xx codes such as 308 do not.
		return statusCode == 302 || statusCode == 301 || statusCode == 307 || statusCode == 303;
	}

	@Override
	public String describe() {
		TextBuilder bld = new TextBuilder();
        // The status line is built from a decoded constant, the boxed status code and the status
        // text.
        bld.append(StringHelper.format(ByteStrings.decode(
                new byte[]{}),
                new Object[]{ByteStrings.decode(
                        new byte[0]), TypeCast.box(statusCode), statusText}));
		// Also visits the null key that HttpURLConnection uses for the status line, so that line
		// shows up in the description.
		for (String key : connection.getHeaderFields().keySet()) {
            bld.append(StringHelper.format(ByteStrings.decode(
					new byte[]{}),
					new Object[] { key, connection.getHeaderField(key) }));
		}
		bld.append("\n");
		return bld.toString();
	}

	@Override
	public boolean isTextContent() {
		// True only when a content type is present and starts with one of two decoded prefixes.
		return !StringHelper.isNullOrEmpty(connection.getContentType())
				&& (StringHelper.startsWith(connection.getContentType(), ByteStrings.decode(
						new byte[]{}
				), (short)5) || StringHelper.startsWith(connection.getContentType(), ByteStrings.decode(
						new byte[]{}
				), (short)5));
	}

	@Override
	public String getContentDisposition() {
        return connection.getHeaderField(ByteStrings.decode(
				new byte[]{}
		));
	}

	@Override
	public String getContentEncoding() {
		return connection.getContentEncoding();
	}

	@Override
	public Stream getBody() {
		// Tries the normal input stream first and falls back to the error stream if that read
		// fails. If both fail, body stays null and the next call tries again.
		if (body == null) {
			body = readStream(false);
			if (body == null)
				body = readStream(true);
		}
		return body;
	}

	private Stream readStream(boolean fromErrorStream) {
		try {
			InputStream in = fromErrorStream ? connection.getErrorStream() : connection.getInputStream();
			BufferedInputStream istream = new BufferedInputStream(in);
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] data = new byte[1024];
			int nRead;
			// Copies in 1024-byte chunks and stops at the first read that returns 0 or less.
			while ((nRead = istream.read(data)) > 0)
				buffer.write(data, 0, nRead);
			return new MemoryStream(buffer.toByteArray());
		} catch (IOException e) {
		}
		return null;
	}

	@Override
	public InternalUri getUri() {
		return(new InternalUri(connection.getURL().toString()));
	}

	@Override
	public IGenericDictionary<String, String> getHeaders() {
		IGenericDictionary<String, String> headers = new Dictionary<String, String>();
		for (String name : connection.getHeaderFields().keySet()) {
			// getHeaderField returns one value per name, so a repeated header contributes only a
			// single entry.
			String value = connection.getHeaderField(name);
			// Leaves out the null-named entry that HttpURLConnection uses for the status line.
			if (name != null)
				headers.addItem(name, value);
		}
		return headers;
	}

	@Override
	public int getStatusCode() {
		return statusCode;
	}

	@Override
	public String getStatusText() {
		return statusText;
	}

	@Override
	public String getHeader(String name) {
		return connection.getHeaderField(name);
	}

    @Override
    public void dispose()
    {
        // Disconnects the underlying connection. A body already read stays available because it is
        // held in memory.
        connection.disconnect();
    }
}
