/*
 * Adapts a WebException to IRequestFailure. Its message, its status as the error code, and its
 * response wrapped in a WebResponseAdapter are exposed.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.WebException;

class WebFailure implements IRequestFailure {

	private final WebException exception;

	public WebFailure(WebException exception) {
		this.exception = exception;
	}

	@Override
	public String getMessage() {
		return exception.getMessage();
	}

	@Override
	public boolean hasResponse() {
		return exception.getResponse() != null;
	}

	@Override
	public IHttpResponse getResponse() {
		// Callers should check hasResponse first, because a missing response makes this method
		// throw InvalidOperationException.
		if (exception.getResponse() == null) 
			throw new InvalidOperationException(ByteStrings.decode(new byte[0]));

		return new WebResponseAdapter(exception.getResponse());
	}

	@Override
	public int getErrorCode() {
		return exception.getStatus();
	}
}
