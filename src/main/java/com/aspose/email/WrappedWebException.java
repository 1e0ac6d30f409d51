/*
 * Defines a checked exception that carries an IRequestFailure and forwards every IRequestFailure
 * method to it, so catch sites can inspect the failure directly. getMessage returns the inner
 * failure's message, not one passed to Exception.
 */
package com.aspose.email;

class WrappedWebException extends Exception implements IRequestFailure {

	private static final long serialVersionUID = 1L;
	private final IRequestFailure inner;

	public WrappedWebException(IRequestFailure inner) {
		this.inner = inner;
	}

	@Override
	public String getMessage() {
		return inner.getMessage();
	}

	@Override
	public boolean hasResponse() {
		return inner.hasResponse();
	}

	@Override
	public IHttpResponse getResponse() {
		return inner.getResponse();
	}

	@Override
	public int getErrorCode() {
		return inner.getErrorCode();
	}
}
