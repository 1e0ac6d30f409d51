/*
 * Implements IHttpRequest by passing each setting on to an HttpWebRequest created for the URI. A
 * static initializer registers a certificate validation callback with ServicePointManager once,
 * when the class is first loaded. send wraps the response in a WebResponseAdapter and turns a
 * WebException into a WrappedWebException holding a WebFailure. This gives callers the same
 * exception type that JavaHttpRequest throws. describe renders the method, the absolute URI and
 * the headers as text.
 */
package com.aspose.email;

import com.aspose.email.internal.aa.CertificateChain;
import com.aspose.email.internal.security.ClientCertificate;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.o.IWebProxy;
import com.aspose.email.internal.net.ServicePointManager;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.email.internal.security.CertificateValidationCallback;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;

class DelegatingHttpRequest implements IHttpRequest {	
	private final HttpWebRequest wrapped;

	static {
		// The callback is process-wide state held by ServicePointManager. It delegates to
		// validateServerCertificate, so the acceptance rule lives in one static method.
		ServicePointManager.setCertificateValidationCallback(new CertificateValidationCallback() {
			@Override
			public boolean validate(Object sender, ClientCertificate certificate, CertificateChain policy, int error) {
			return DelegatingHttpRequest.validateServerCertificate(sender, certificate, policy, error);
			}
		});
	}

	/**
	 * The sender, certificate and policy arguments are not consulted; the decision rests on the
	 * error code alone.
	 */
	public static boolean validateServerCertificate(Object sender, ClientCertificate certificate, CertificateChain policy, int error) {
		// Accepts the certificate only when validation reported no errors
		return error == 0;
	}

	public DelegatingHttpRequest(InternalUri uri) {
		// The cast expects WebRequest.create to return an HttpWebRequest for this URI; any other
		// request type fails here with a ClassCastException.
		this.wrapped = (HttpWebRequest) WebRequest.create(uri);
	}

	@Override
	public Stream getRequestStream() {
		return wrapped.getRequestStream();
	}

	@Override
	public IHttpResponse send() throws WrappedWebException {
		try {
			return new WebResponseAdapter(wrapped.getResponse());
		} catch (WebException e) {
			// Keeps the WebException inside a WebFailure so callers can still reach its status
			// code and any response attached to it.
			throw new WrappedWebException(new WebFailure(e));
		}
	}

	@Override
	public void setExpectContinue(boolean value) {
		wrapped.setExpectContinue(value);
	}

	@Override
	public void setTimeout(int value) {
		wrapped.setTimeout(value);
	}

	@Override
	public void setMethod(String value) {
		wrapped.setMethod(value);
	}

	@Override
	public void setUserAgent(String value) {
		wrapped.setUserAgent(value);
	}

	@Override
	public void setFollowRedirects(boolean value) {
		// Maps redirect following onto the wrapped request's auto-redirect setting.
		wrapped.setAllowAutoRedirect(value);
	}

	@Override
	public void setKeepAlive(boolean value) {
		wrapped.setKeepAlive(value);
	}

	@Override
	public void setContentType(String value) {
		wrapped.setContentType(value);
	}

	@Override
	public void setDefaultHeaders() {
        wrapped.setAccept(ByteStrings.decode(
                new byte[]{}));
        wrapped.setAcceptEncoding(ByteStrings.decode(
				new byte[]{}));
	}

	@Override
	public void setCredentials(ICredentials value) {
		wrapped.setCredentials(value);
	}

	@Override
	public void setPreAuthenticate(boolean value) {
		wrapped.setPreAuthenticate(value);
	}

	@Override
	public boolean isPreAuthenticate() {
		return wrapped.getPreAuthenticate();
	}

	@Override
	public void setCallback(CookieContainer callback) {
		// The given CookieContainer becomes the cookie container of the wrapped request.
		wrapped.setCookieContainer(callback);
	}

	@Override
	public void addHeader(String name, String value) {
		wrapped.getHeaders().set(name, value);
	}

	@Override
	public void setProxy(IWebProxy value) {
		wrapped.setProxy(value);
	}

	@Override
	public String describe() {
		TextBuilder bld = new TextBuilder();
        // The first line holds the method and the absolute request URI, formatted with a decoded
        // pattern.
        bld.append(StringHelper.format(ByteStrings.decode(
				new byte[]{}),
                new Object[]{wrapped
						.getMethod(), wrapped.getRequestUri().getAbsoluteUri()}));
		// Appends one formatted line per header key after the request line, and a final newline
		// closes the block.
		for (String key : (Iterable<String>) wrapped.getHeaders().getAllKeys()) {
            bld.append(StringHelper.format(ByteStrings.decode(
					new byte[]{}),
                    new Object[]{key, wrapped.getHeaders().get(key)}));
		}
		bld.append("\n");
		return bld.toString();
	}
}
