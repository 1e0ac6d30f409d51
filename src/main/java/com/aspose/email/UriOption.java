/*
 * A content line whose value is parsed and kept as a URI. Text that fails to parse is dropped: the
 * stored URI becomes null, and getValue then returns null instead of the original text.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.system.exceptions.UriFormatException;

class UriOption extends ContentLine
{
	private static final String URI_KIND = ResourceStringDecoder.decode(new byte[] {});

	public UriOption()
	{
		super(URI_KIND);
	}

	public UriOption(CalendarPropertyList client, String name)
	{
		super(URI_KIND, client);
		setValue(name);
	}

	private InternalUri uri;

	@Override
	protected void setValue(String value)
	{
		try
		{
			uri = new InternalUri(value, 0);
		}
		catch (UriFormatException exception)
		{
			uri = null;
		}
	}

	@Override
	protected String getValue()
	{
		return uri == null ? null : uri.toString();
	}
}
