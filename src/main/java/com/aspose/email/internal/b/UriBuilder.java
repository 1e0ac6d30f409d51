package com.aspose.email.internal.b;

import com.aspose.email.system.exceptions.UriFormatException;

import java.net.URI;
import java.net.URISyntaxException;

/** Builds a URI from its parts, as .NET's UriBuilder; an address with no scheme is taken as http. */
public class UriBuilder
{
	private String scheme;
	private String userInfo;
	private String host;
	private int port;
	private String path;
	private String query;
	private String fragment;

	public UriBuilder(String uri)
	{
		URI parsed;
		try
		{
			parsed = new URI(uri.contains("://") ? uri : "http://" + uri);
		}
		catch (URISyntaxException e)
		{
			throw new UriFormatException("Invalid URI: " + e.getMessage());
		}
		this.scheme = parsed.getScheme();
		this.userInfo = parsed.getRawUserInfo();
		// a host name that URI reads as no server (an underscore in it) stands in the authority
		this.host = parsed.getHost() != null ? parsed.getHost() : parsed.getRawAuthority();
		// getPort gives -1 when there is no port, and getUri then leaves the port out.
		this.port = parsed.getPort();
		this.path = parsed.getRawPath();
		this.query = parsed.getRawQuery();
		this.fragment = parsed.getRawFragment();
	}

	public void setScheme(String value)
	{
		scheme = value;
	}

	public void setPort(int value)
	{
		port = value;
	}

	public void setHost(String value)
	{
		host = value;
	}

	public URI getUri()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(scheme).append("://");
		if (userInfo != null)
		{
			sb.append(userInfo).append('@');
		}
		sb.append(host);
		if (port >= 0)
		{
			sb.append(':').append(port);
		}
		// An empty path is written as "/", so something always follows the authority.
		sb.append(path == null || path.length() == 0 ? "/" : path);
		if (query != null)
		{
			sb.append('?').append(query);
		}
		if (fragment != null)
		{
			sb.append('#').append(fragment);
		}
		// Throws IllegalArgumentException when the parts set through the setters do not form a
		// valid URI.
		return URI.create(sb.toString());
	}
}
