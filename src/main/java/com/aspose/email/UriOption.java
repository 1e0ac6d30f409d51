package com.aspose.email;

import com.aspose.email.internal.core.InternalUri;
import com.aspose.email.system.exceptions.UriFormatException;

class UriOption extends ConfigOption
{
	public UriOption()
	{
		super(URI_KIND);
	}

	public UriOption(ParentElement client, String name)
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
