/*
 * Implements IHttpRequest directly on an HttpURLConnection opened in the constructor. Setters
 * mostly record values in fields, and send applies them in one pass. The order is: method, an
 * optional credential header, timeouts, redirect policy, then the buffered body, and only then the
 * status is read. A status of 400 or above and any IOException both end up as a
 * WrappedWebException holding a ConnectionFailure.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.o.IWebProxy;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class JavaHttpRequest implements IHttpRequest {
	private final HttpURLConnection connection;
	private MemoryStream requestBody;
	private String method;
	private boolean followRedirects;
	/**
	 * This 30000 ms default applies to both the connect and read timeouts unless setTimeout
	 * changes it.
	 */
	private int timeout = 30000;
	private ICredentials credentials;
	private boolean preAuthenticate;
	private boolean expectContinue;

	/**
	 * Overrides both dispose variants, so closing the body stream after writing still leaves its
	 * bytes readable when send calls toArray.
	 */
	class RequestBodyStream 
		extends MemoryStream {
		@Override
		protected void dispose(boolean disposing) {
		// required to disable stream close
		}

		@Override
		public void dispose() {
		// required to disable stream close
		}
	}

	public JavaHttpRequest(InternalUri uri) {
		try {
			// Any URL or I/O problem while opening the connection is rethrown as a ConfigException
			// that carries only the message.
			this.connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
		} catch (MalformedURLException e) {
			throw new ConfigException(e.getMessage());
		} catch (IOException e) {
			throw new ConfigException(e.getMessage());
		}
	}

	@Override
	public Stream getRequestStream() {
		// The same stream is returned on every call, so separate writes add up to one body.
		if (requestBody == null)
			requestBody = new RequestBodyStream();
		return requestBody;
	}

	/**
	 * Null credentials, or a null or empty user name, count as anonymous. Non-null credentials are
	 * expected to be a NetworkCredential.
	 */
	private boolean isAnonymous(ICredentials credentials) {
		if (credentials == null)
			return true;
		NetworkCredential cred = (NetworkCredential) credentials;
		if (cred.getUserName() == null || cred.getUserName().equals(""))
			return true;

		return false;
	}

	@Override
	public IHttpResponse send() throws WrappedWebException {
		// Stays 0 if the failure happens before a response code is read, and ConnectionFailure
		// treats 0 as having no response.
		int statusCode = 0;
		try {
			connection.setUseCaches(false);
			connection.setRequestMethod(method);
			// Credentials go into a header only for one specific method value, and only when the
			// user is not anonymous.
			if (method.equals(ByteStrings.decode(new byte[]{})) && !isAnonymous(credentials)) {
				NetworkCredential cred = (NetworkCredential) credentials;
				String domain = cred.getDomain() == null ? "" : cred.getDomain();
				if (domain.equals(""))
					domain = "";
				else
					domain = domain + "\\";
				String user = domain + cred.getUserName();
				String password = cred.getPassword();
				String userPass = Base64Encoder.encode((user + ":" + password)
						.getBytes(ByteStrings.decode(new byte[]{})));
				connection.setRequestProperty(ByteStrings.decode(
						new byte[]{}),
                        ByteStrings.decode(
                                new byte[]{}) + userPass);
			}
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setInstanceFollowRedirects(followRedirects);
			// The output stream is opened only for a non-empty body, so requests without a body
			// never call getOutputStream.
			if (requestBody != null && requestBody.getLength() > 0) {
				connection.setDoInput(true);
				connection.setDoOutput(true);
				BufferedOutputStream out = new BufferedOutputStream(connection.getOutputStream());
				byte[] buffer = requestBody.toArray();
				out.write(buffer, 0, buffer.length);
				out.flush();
			}
			// Reading the response code sends the request if it has not been sent yet, so
			// connection failures surface here as an IOException.
			statusCode = connection.getResponseCode();
			String responseMessage = connection.getResponseMessage();
			// A status of 400 or above is turned into an IOException so it follows the same catch
			// path. statusCode is already set at that point, so the ConnectionFailure reports a
			// response and gives error code 7 for a 401.
			if (statusCode >= 400) {
                throw new IOException(ByteStrings.decode(
                        new byte[]{}) + statusCode + ") " + responseMessage);
			}
			return new HttpUrlResponse(connection, statusCode, responseMessage);
		} catch (IOException e) {
			// The connection is passed along so the failure's response can still read the headers
			// and the error body.
			throw new WrappedWebException(new ConnectionFailure(e, connection, statusCode));
		}
	}

	@Override
	public void setExpectContinue(boolean value) {
		this.expectContinue = value;
	}

	@Override
	public void setTimeout(int value) {
		this.timeout = value;
	}

	@Override
	public void setMethod(String method) {
		this.method = method;
	}

	@Override
	public void setUserAgent(String value) {
	}

	@Override
	public void setFollowRedirects(boolean value) {
		this.followRedirects = value;
	}

	@Override
	public void setKeepAlive(boolean value) {
	}

	@Override
	public void setContentType(String value) {
	}

	@Override
	public void setDefaultHeaders() {
		connection.setRequestProperty(ByteStrings.decode(
				new byte[]{}),
                ByteStrings.decode(
                new byte[]{}));
		connection.setRequestProperty(ByteStrings.decode(
				new byte[]{}),
                ByteStrings.decode(
                new byte[]{}));
	}

	@Override
	public void setCredentials(ICredentials credentials) {
		this.credentials = credentials;
	}

	@Override
	public void setPreAuthenticate(boolean value) {
		this.preAuthenticate = value;
	}

	@Override
	public boolean isPreAuthenticate() {
		return preAuthenticate;
	}

	@Override
	public void setCallback(CookieContainer callback) {
	}

	@Override
	public void addHeader(String name, String value) {
		connection.setRequestProperty(name, value);
	}

	@Override
	public void setProxy(IWebProxy value) {
	}

	@Override
	public String describe() {
		TextBuilder bld = new TextBuilder();
		// Describes the method, the URL and each request property currently on the connection, one
		// line each, closed by a newline.
		bld.append(StringHelper.format(ByteStrings.decode(
				new byte[]{}),
                new Object[]{connection
                        .getRequestMethod(), connection.getURL().toString()}));
		for (String key : connection.getRequestProperties().keySet()) {
            bld.append(StringHelper.format(ByteStrings.decode(
					new byte[]{}),
                    new Object[]{key, connection.getRequestProperty(key)}));
		}
		bld.append("\n");
		return bld.toString();
	}
}
