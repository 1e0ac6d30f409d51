package com.aspose.email.internal.net;

/** Where a request's options are written as headers; WebHeaderCollection is one. */
public interface RequestWriter
{
	/**
	 * Adds one header; WebHeaderCollection joins the values of a repeated name with a comma.
	 */
	void addHeader(String name, String value);
}
