package com.aspose.email.internal.net;

/** The HTTP protocol versions a request can use. */
public final class HttpVersion
{
	/**
	 * The strings have no "HTTP/" prefix.
	 */
	public static final String VERSION_10 = "1.0";
	public static final String VERSION_11 = "1.1";

	private HttpVersion()
	{
	}
}
