/*
 * Collects the settings of one HTTP request in fields and turns them into an HttpURLConnection
 * only when send runs. Body bytes written to the request stream are buffered in memory, then
 * written out in one go, in fixed-length mode, in chunked mode or fully buffered. send applies the
 * proxy, credentials, headers and cookies, writes the body and waits for the status line;
 * getResponse wraps the result and throws for error statuses. A cookie container both supplies the
 * request's cookies and keeps those of the answer.
 */
package com.aspose.email.internal.net;

import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.o.IWebProxy;
import com.aspose.email.internal.o.StoredValue;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTTP request, as .NET's HttpWebRequest: set it up, write the body to the request stream,
 * then getResponse sends it. A status of 400 or more throws a WebException that holds the response.
 */
public class HttpWebRequest extends WebRequest
{
	private InternalUri requestUri;
	private final WebHeaderCollection headers = new WebHeaderCollection();
	private String method = "GET";
	private String protocolVersion = HttpVersion.VERSION_11;
	/**
	 * In milliseconds (100 seconds); used for both the connect timeout and the read timeout.
	 */
	private int timeout = 100000;
	private boolean keepAlive = true;
	/**
	 * -1 until set; send only checks it against 0, and the bytes actually written decide the
	 * length sent.
	 */
	private long contentLength = -1;
	private String contentType;
	private String userAgent;
	private String accept;
	private boolean allowAutoRedirect = true;
	private boolean expectContinue;
	private boolean preAuthenticate;
	private boolean useDefaultCredentials;
	private boolean streamingEnabled;
	private boolean sendChunked;
	private int mode;
	private String connectionGroupName;
	private ICredentials credentials;
	/**
	 * Holds either a WebProxy or an IWebProxy; only a WebProxy is turned into a Java proxy and
	 * gives proxy credentials.
	 */
	private Object proxy;
	private CookieContainer cookieContainer;
	/**
	 * Created on the first getRequestStream call; null means no body was asked for.
	 */
	private ByteArrayOutputStream body;

	public HttpWebRequest(InternalUri requestUri)
	{
		this.requestUri = requestUri;
	}

	/** A request whose address is set later, with setRequestUri. */
	protected HttpWebRequest()
	{
	}

	protected void setRequestUri(InternalUri value)
	{
		requestUri = value;
	}

	public InternalUri getRequestUri()
	{
		return requestUri;
	}

	public WebHeaderCollection getHeaders()
	{
		return headers;
	}

	public void addHeader(String name, String value)
	{
		headers.add(name, value);
	}

	public String getMethod()
	{
		return method;
	}

	public void setMethod(String value)
	{
		method = value;
	}

	public void setMethodPost()
	{
		method = "POST";
	}

	public void setProtocolVersion(String value)
	{
		protocolVersion = value;
	}

	/** The time in milliseconds to connect and to wait for the answer. */
	public void setTimeout(int value)
	{
		timeout = value;
	}

	public void setKeepAlive(boolean value)
	{
		keepAlive = value;
	}

	public void setContentLength(long value)
	{
		contentLength = value;
	}

	public void setContentType(String value)
	{
		contentType = value;
	}

	public void setUserAgent(String value)
	{
		userAgent = value;
	}

	public void setAccept(String value)
	{
		accept = value;
	}

	public void setAcceptEncoding(String value)
	{
		// Replaces any Accept-Encoding value, whereas addHeader adds another value.
		headers.set("Accept-Encoding", value);
	}

	public void setAllowAutoRedirect(boolean value)
	{
		allowAutoRedirect = value;
	}

	public void setExpectContinue(boolean value)
	{
		expectContinue = value;
	}

	public boolean getPreAuthenticate()
	{
		return preAuthenticate;
	}

	public void setPreAuthenticate(boolean value)
	{
		preAuthenticate = value;
	}

	public boolean getUseDefaultCredentials()
	{
		return useDefaultCredentials;
	}

	public void setUseDefaultCredentials(boolean value)
	{
		useDefaultCredentials = value;
	}

	public void setCredentials(ICredentials value)
	{
		credentials = value;
	}

	public void setProxy(WebProxy value)
	{
		proxy = value;
	}

	public void setProxy(IWebProxy value)
	{
		proxy = value;
	}

	/** The cookie container; a stored value that is not one is ignored. */
	public void setCookieContainer(StoredValue value)
	{
		cookieContainer = value instanceof CookieContainer ? (CookieContainer) value : null;
	}

	/** The body is sent in chunks, as it is written, without a length. */
	public void setSendChunked(boolean value)
	{
		sendChunked = value;
	}

	/** The body is sent as it is written, without buffering, when its length is known. */
	public void setStreamingEnabled(boolean value)
	{
		streamingEnabled = value;
	}

	public void setMode(int value)
	{
		mode = value;
	}

	public int getMode()
	{
		return mode;
	}

	public void setConnectionGroupName(String value)
	{
		connectionGroupName = value;
	}

	/** The stream the body is written to; it is sent by getResponse. */
	public Stream getRequestStream()
	{
		// One buffer per request, so writes made through several getRequestStream calls add up
		// into one body.
		if (body == null)
		{
			body = new ByteArrayOutputStream();
		}
		return Stream.fromJava(body);
	}

	/** Sends the request and reads the answer. */
	public HttpWebResponse getResponse()
	{
		// Transport failures arrive here already as WebException, thrown by send.
		HttpURLConnection connection = send();
		HttpWebResponse response;
		try
		{
			response = new HttpWebResponse(this, connection);
		}
		catch (IOException e)
		{
			// A failure while reading the answer's status or headers becomes a WebException with
			// no response attached.
			throw new WebException(e.getMessage(), e, 2, null);
		}
		// Statuses of 400 or more throw, with the response in the exception so callers can still
		// read its headers and error body.
		if (response.getStatusCode() >= 400)
		{
			throw new WebException("The remote server returned an error: (" + response.getStatusCode() + ") " + response.getStatusDescription() + ".", null, 7, response);
		}
		return response;
	}

	/**
	 * Sends the request and reads the status line of the answer, whatever the status; the cookies of
	 * the answer go to the cookie container. Gives the connection, to read the answer from.
	 */
	public HttpURLConnection send()
	{
		HttpURLConnection connection;
		URI uri;
		try
		{
			// getAbsoluteUri must be a valid java.net.URI; otherwise the URISyntaxException
			// handler turns it into a WebException.
			uri = new URI(requestUri.getAbsoluteUri());
			Proxy javaProxy = toJavaProxy();
			connection = (HttpURLConnection) (javaProxy == null ? uri.toURL().openConnection() : uri.toURL().openConnection(javaProxy));
			connection.setRequestMethod(method);
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setInstanceFollowRedirects(allowAutoRedirect);
			// Each request goes to the server, not to a local cache.
			connection.setUseCaches(false);
			// An authenticator is set only when the request or its WebProxy has credentials;
			// otherwise challenges go unanswered.
			if (credentials != null || proxyCredentials() != null)
			{
				connection.setAuthenticator(new Authenticator()
				{
					@Override
					protected PasswordAuthentication getPasswordAuthentication()
					{
						// Proxy challenges are answered from the WebProxy's credentials and server
						// challenges from this request's; a null credential lets the challenge
						// fail.
						ICredentials source = getRequestorType() == RequestorType.PROXY ? proxyCredentials() : credentials;
						NetworkCredential c = source == null ? null : source.getCredential(requestUri, getRequestingScheme());
						if (c == null)
						{
							return null;
						}
						String user = c.getDomain() == null || c.getDomain().length() == 0 ? c.getUserName() : c.getDomain() + "\\" + c.getUserName();
						return new PasswordAuthentication(user, c.getPassword() == null ? new char[0] : c.getPassword().toCharArray());
					}
				});
			}
			// Custom headers go first, so the fixed properties set below replace any custom header
			// of the same name, since setRequestProperty overwrites.
			for (com.aspose.email.system.collections.generic.KeyValuePair<String, String> h : headers)
			{
				connection.setRequestProperty(h.getKey(), h.getValue());
			}
			connection.setRequestProperty("Connection", keepAlive ? "keep-alive" : "close");
			if (contentType != null)
			{
				connection.setRequestProperty("Content-Type", contentType);
			}
			if (userAgent != null)
			{
				connection.setRequestProperty("User-Agent", userAgent);
			}
			if (accept != null)
			{
				connection.setRequestProperty("Accept", accept);
			}
			if (expectContinue)
			{
				connection.setRequestProperty("Expect", "100-continue");
			}
			if (cookieContainer != null)
			{
				// The cookie manager returns the Cookie headers matching this URI;
				// addRequestProperty appends them to any Cookie header already set.
				for (Map.Entry<String, List<String>> e : cookieContainer.getManager().get(uri, new HashMap<String, List<String>>()).entrySet())
				{
					for (String value : e.getValue())
					{
						connection.addRequestProperty(e.getKey(), value);
					}
				}
			}
			byte[] data = body == null ? null : body.toByteArray();
			// A body is sent when it has bytes, or when it is empty but contentLength is above 0,
			// in which case zero bytes are written.
			if (data != null && (data.length > 0 || contentLength > 0))
			{
				connection.setDoOutput(true);
				// Chunked mode wins over streaming; with neither, HttpURLConnection buffers the
				// whole body to learn its length. A chunk length of 0 takes the default size.
				if (sendChunked)
				{
					connection.setChunkedStreamingMode(0);
				}
				else if (streamingEnabled)
				{
					// The length is that of the buffered bytes, not contentLength.
					connection.setFixedLengthStreamingMode(data.length);
				}
				OutputStream out = connection.getOutputStream();
				try
				{
					out.write(data);
				}
				finally
				{
					// Closing the stream ends the body before the answer is read.
					out.close();
				}
			}
			else if (contentLength == 0 && !"GET".equalsIgnoreCase(method) && !"HEAD".equalsIgnoreCase(method))
			{
				// A non-GET, non-HEAD request with contentLength 0 and no body still sends a
				// Content-Length of 0.
				connection.setDoOutput(true);
				connection.setFixedLengthStreamingMode(0);
				connection.getOutputStream().close();
			}
			// sends the request and reads the status line
			connection.getResponseCode();
		}
		catch (java.net.URISyntaxException e)
		{
			throw new WebException(e.getMessage(), e);
		}
		catch (java.net.SocketTimeoutException e)
		{
			// Caught before the IOException handler because SocketTimeoutException is a subclass
			// of IOException; swapping the order would hide timeouts.
			throw new WebException("The operation has timed out.", e, 14, null);
		}
		catch (java.io.IOException e)
		{
			throw new WebException(e.getMessage(), e, 2, null);
		}
		if (cookieContainer != null)
		{
			try
			{
				// Stores the answer's Set-Cookie headers under this URI, so later requests sharing
				// the container send them back.
				cookieContainer.getManager().put(uri, connection.getHeaderFields());
			}
			catch (java.io.IOException e)
			{
				// the cookies of this response are not kept
			}
		}
		return connection;
	}

	private Proxy toJavaProxy()
	{
		// A missing or non-WebProxy proxy, or one without an address, means a direct connection.
		if (!(proxy instanceof WebProxy) || ((WebProxy) proxy).getAddress() == null)
		{
			return null;
		}
		URI address = URI.create(((WebProxy) proxy).getAddress());
		int port = address.getPort() == -1 ? 80 : address.getPort();
		// The host is left unresolved here and resolved when the connection is made.
		return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(address.getHost(), port));
	}

	private ICredentials proxyCredentials()
	{
		return proxy instanceof WebProxy ? ((WebProxy) proxy).getCredentials() : null;
	}
}
