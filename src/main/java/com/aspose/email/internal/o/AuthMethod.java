package com.aspose.email.internal.o;

import com.aspose.email.IpAddress;

/** The target address of a SOCKS 4 request when it is written as an IP address. */
public class AuthMethod
{
	private final IpAddress address;

	private AuthMethod(IpAddress address)
	{
		this.address = address;
	}

	/** Reads an IPv4 or IPv6 address; a host name is none. */
	public static boolean tryParse(String text, AuthMethod[] result)
	{
		IpAddress[] parsed = new IpAddress[1];
		boolean ok = IpAddress.tryParse(text, parsed);
		// result[0] is null when the text is no address, so callers check the return value first.
		result[0] = ok ? new AuthMethod(parsed[0]) : null;
		return ok;
	}

	/** The address family: 2 for IPv4, 23 for IPv6. */
	public int getType()
	{
		return address.getAddressFamily();
	}

	public byte[] getMethodBytes()
	{
		// 4 bytes for IPv4, 16 for IPv6.
		return address.getAddressBytes();
	}
}
