package com.aspose.email.internal.environment;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** The name of this computer (first) and its DNS domain (second, "" when it has none). */
public final class EnvironmentInfo
{
	private final String first;
	private final String second;

	private EnvironmentInfo(String first, String second)
	{
		this.first = first;
		this.second = second;
	}

	public static EnvironmentInfo getInstance()
	{
		String name;
		try
		{
			// The canonical name may be the address itself when no name resolves.
			name = InetAddress.getLocalHost().getCanonicalHostName();
		}
		catch (UnknownHostException e)
		{
			// Without a resolvable local host the name is localhost, with no domain.
			name = "localhost";
		}
		// A trailing digit is taken as an IPv4 address, a colon as IPv6.
		int dot = name.indexOf('.');
		// an address literal has no domain part
		if (dot < 0 || Character.isDigit(name.charAt(name.length() - 1)) || name.indexOf(':') >= 0)
		{
			return new EnvironmentInfo(name, "");
		}
		// Split at the first dot: a.b.c gives a and b.c.
		return new EnvironmentInfo(name.substring(0, dot), name.substring(dot + 1));
	}

	public String getFirst()
	{
		return first;
	}

	public String getSecond()
	{
		return second;
	}
}
