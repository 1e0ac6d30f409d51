package com.aspose.email;

import java.nio.charset.Charset;

/**
 * <p>Gives the text encoding an object prefers for its text.</p>
 */
public interface IPreferredTextEncodingProvider
{
	/**
	 * <p>Gets the preferred text encoding.</p>
	 */
	Charset getPreferredTextEncoding();

	/**
	 * <p>Sets the preferred text encoding.</p>
	 */
	void setPreferredTextEncoding(Charset value);
}
