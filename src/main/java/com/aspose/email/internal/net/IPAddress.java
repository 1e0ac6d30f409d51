package com.aspose.email.internal.net;

import com.aspose.email.IpAddress;

/** An IP address, as .NET's IPAddress; the addresses themselves are IpAddress objects. */
public abstract class IPAddress
{
	/** The address family: 2 for IPv4, 23 for IPv6. */
	public abstract int getAddressFamily();

	public abstract byte[] getAddressBytes();

	/** Parses an address in dotted-quad or IPv6 notation; a text that is none throws FormatException. */
	public static IPAddress parse(String text)
	{
		return IpAddress.parse(text);
	}

	public static boolean tryParse(String text, IPAddress[] address)
	{
		IpAddress[] parsed = new IpAddress[1];
		boolean ok = IpAddress.tryParse(text, parsed);
		address[0] = parsed[0];
		return ok;
	}
}
