package com.aspose.email.internal.net;

import com.aspose.email.IpAddress;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** An IP address, as .NET's IPAddress; the parsed addresses are IpAddress objects. */
public class IPAddress
{
	private final byte[] bytes;
	private long scopeId;

	/** An address of its bytes: 4 for IPv4, 16 for IPv6. */
	public IPAddress(byte[] address)
	{
		// Cloned so later changes to the caller's array do not change this address.
		this.bytes = address.clone();
	}

	/** An IPv6 address of its 16 bytes and its scope (the zone of a link-local address). */
	public IPAddress(byte[] address, long scopeId)
	{
		this(address);
		this.scopeId = scopeId;
	}

	/** The address family: 2 for IPv4, 23 for IPv6. */
	public int getAddressFamily()
	{
		// Any length other than 4 counts as IPv6 here.
		return bytes.length == 4 ? 2 : 23;
	}

	public byte[] getAddressBytes()
	{
		// A copy, so callers cannot change the address through the returned array.
		return bytes.clone();
	}

	/** Parses an address in dotted-quad or IPv6 notation; a text that is none throws FormatException. */
	public static IPAddress parse(String text)
	{
		return IpAddress.parse(text);
	}

	public static boolean tryParse(String text, IPAddress[] address)
	{
		IpAddress[] parsed = new IpAddress[1];
		boolean ok = IpAddress.tryParse(text, parsed);
		// Set whether or not the parse succeeded, to whatever IpAddress.tryParse left in
		// parsed[0].
		address[0] = parsed[0];
		return ok;
	}

	/** Dotted-quad or IPv6 notation. */
	@Override
	public String toString()
	{
		try
		{
			return InetAddress.getByAddress(getAddressBytes()).getHostAddress();
		}
		catch (UnknownHostException e)
		{
			// getByAddress throws only for an illegal length, so such an address prints as an
			// empty string rather than throwing.
			return "";
		}
	}
}
