package com.aspose.email.internal.o;

import com.aspose.email.HeaderCollection;
import com.aspose.email.internal.aa.RequestSettings;
import com.aspose.email.internal.b.UriBuilder;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.runtime.AsyncResult;
import com.aspose.email.internal.security.ClientCertificate;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTTP request to one address: set it up, write the body to its stream, then getResponse sends it
 * and gives the answer whatever its status (the caller reads the status code).
 */
public class HttpRequest
{
	private final String address;
	private final HeaderCollection headers = new HeaderCollection();
	private final RequestSettings settings = new RequestSettings();
	private final List<ClientCertificate> clientCertificates = new ArrayList<ClientCertificate>();
	private String method = "GET";
	private String contentType;
	/**
	 * -1 means no length set; the value is passed to the web request as given.
	 */
	private long contentLength = -1;
	private String userAgent;
	private String host;
	private String localAddress;
	private String range;
	/**
	 * -1 keeps the port of the address; resolveUri overrides it only when above 0.
	 */
	private int port = -1;
	private int timeout = 100000;
	private boolean keepAlive = true;
	private boolean sendChunked;
	private boolean allowAutoRedirect = true;
	private boolean preAuthenticate;
	private boolean sslEnabled;
	private boolean implicit;
	private boolean binary;
	private ICredentials credentials;
	private WebProxy proxy;
	private CookieContainer cookieContainer;
	private RequestEventHandler eventHandler;
	private RequestFilter filter;
	private ByteArrayOutputStream body;

	public HttpRequest(String address)
	{
		// Checked here so a null address fails at creation, not at getResponse.
		if (address == null)
		{
			throw new ArgumentException("address");
		}
		this.address = address;
	}

	public void setMethod(String value)
	{
		method = value;
	}

	public HeaderCollection getHeaders()
	{
		return headers;
	}

	/** Sets a header of the request, in place of one of the same name. */
	public void setHeader(String name, String value)
	{
		headers.set(name, value);
	}

	public RequestSettings getSettings()
	{
		return settings;
	}

	public List<ClientCertificate> getClientCertificates()
	{
		return clientCertificates;
	}

	public void setContentType(String value)
	{
		contentType = value;
	}

	public void setContentLength(long value)
	{
		contentLength = value;
	}

	public void setUserAgent(String value)
	{
		userAgent = value;
	}

	/** The host the Host header names, in place of the one of the address. */
	public void setHost(String value)
	{
		host = value;
	}

	/** The port to connect to, in place of the one of the address. */
	public void setPort(int value)
	{
		port = value;
	}

	public void setLocalAddress(String value)
	{
		localAddress = value;
	}

	public void setTimeout(int value)
	{
		timeout = value;
	}

	public void setKeepAlive(boolean value)
	{
		keepAlive = value;
	}

	public void setSendChunked(boolean value)
	{
		sendChunked = value;
	}

	public void setAllowAutoRedirect(boolean value)
	{
		allowAutoRedirect = value;
	}

	public void setPreAuthenticate(boolean value)
	{
		preAuthenticate = value;
	}

	/** Whether the request goes over TLS (https), whatever the scheme of the address. */
	public void setSslEnabled(boolean value)
	{
		sslEnabled = value;
	}

	/** Whether TLS starts with the connection (for HTTP it always does when TLS is on). */
	public void setImplicit(boolean value)
	{
		implicit = value;
	}

	public void setBinary(boolean value)
	{
		binary = value;
	}

	public void setCredentials(ICredentials value)
	{
		credentials = value;
	}

	public void setProxy(WebProxy value)
	{
		proxy = value;
	}

	public void setCookieContainer(CookieContainer value)
	{
		cookieContainer = value;
	}

	public void setEventHandler(RequestEventHandler value)
	{
		eventHandler = value;
	}

	public void setFilter(RequestFilter value)
	{
		filter = value;
	}

	/** Adds a byte range (Range: specifier=from-to); several ranges are sent in one header. */
	public void addRange(String rangeSpecifier, int from, int to)
	{
		// Example: addRange("bytes", 0, 99) then addRange("bytes", 200, 299) gives
		// "bytes=0-99,200-299"; the second specifier is not used.
		String spec = from + "-" + to;
		if (range == null)
		{
			range = rangeSpecifier + "=" + spec;
		}
		else
		{
			range = range + "," + spec;
		}
	}

	/** The stream the body is written to; it is sent by getResponse. */
	public Stream getStream()
	{
		if (body == null)
		{
			body = new ByteArrayOutputStream();
		}
		// Each call wraps the same buffer, so writes through several returned streams add up in
		// order.
		return Stream.fromJava(body);
	}

	/** Sends the request and gives the answer (the web request sends it, the body streamed). */
	public AsyncOperation getResponse()
	{
		// The address is rebuilt first so sslEnabled and port apply before anything is sent.
		HttpWebRequest request = new HttpWebRequest(new InternalUri(resolveUri().toString()));
		request.setMethod(method);
		request.setTimeout(timeout);
		request.setKeepAlive(keepAlive);
		request.setAllowAutoRedirect(allowAutoRedirect);
		request.setCredentials(credentials);
		request.setProxy(proxy);
		request.setCookieContainer(cookieContainer);
		request.setContentType(contentType);
		request.setUserAgent(userAgent);
		request.setContentLength(contentLength);
		request.setSendChunked(sendChunked);
		// The buffered body is written through the request stream below, not held again by the web
		// request.
		request.setStreamingEnabled(true);
		for (String name : headers.getAllKeys())
		{
			for (String value : headers.getValues(name))
			{
				// add, not set, so a header with several values keeps them all.
				request.getHeaders().add(name, value);
			}
		}
		// Host and Range are set after the copied headers, so they replace any of the same name
		// there.
		if (host != null)
		{
			request.getHeaders().set("Host", host);
		}
		if (range != null)
		{
			request.getHeaders().set("Range", range);
		}
		// A body is sent only when getStream was called; it is written whole after all headers are
		// set.
		if (body != null)
		{
			byte[] data = body.toByteArray();
			request.getRequestStream().write(data, 0, data.length);
		}
		// send gives the connection whatever its status; AsyncOperation reads the status on
		// demand.
		return new AsyncOperation(request.send());
	}

	/** Sends the request on its own thread; endConnect gives the answer. */
	public IAsyncResult beginConnect(AsyncCallback callback, Object state)
	{
		final AsyncResult result = new AsyncResult(null, callback, state);
		final AsyncOperation[] response = new AsyncOperation[1];
		// Registered before the thread starts, so endConnect finds the entry however soon it is
		// called.
		pending.put(result, response);
		result.start(new Runnable()
		{
			public void run()
			{
				response[0] = getResponse();
			}
		});
		return result;
	}

	public AsyncOperation endConnect(IAsyncResult asyncResult)
	{
		// The entry is removed, so each result can be ended once; a second call throws
		// ArgumentException.
		AsyncOperation[] response = pending.remove(asyncResult);
		if (response == null)
		{
			throw new ArgumentException("asyncResult");
		}
		((AsyncResult) asyncResult).end();
		return response[0];
	}

	/**
	 * Synchronized because beginConnect and endConnect may run on different threads.
	 */
	private final Map<IAsyncResult, AsyncOperation[]> pending = java.util.Collections.synchronizedMap(new HashMap<IAsyncResult, AsyncOperation[]>());

	private URI resolveUri()
	{
		UriBuilder builder = new UriBuilder(address);
		if (sslEnabled)
		{
			// Only the scheme changes; host, path and an explicit port stay.
			builder.setScheme("https");
		}
		// 0 and below leave the address's port, so the default -1 means unchanged.
		if (port > 0)
		{
			builder.setPort(port);
		}
		return builder.getUri();
	}
}
