package com.aspose.email.internal.net;

import com.aspose.email.IpAddress;
import com.aspose.email.system.exceptions.SocketException;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** Name resolution, as .NET's Dns. */
public final class Dns
{
	private Dns()
	{
	}

	/** The addresses of the host (or the address itself, for an address literal). */
	public static HostEntry getHostEntry(String host)
	{
		try
		{
			// An address literal is not looked up; a name that cannot be resolved throws
			// UnknownHostException.
			InetAddress[] found = InetAddress.getAllByName(host);
			IpAddress[] addresses = new IpAddress[found.length];
			for (int i = 0; i < found.length; i++)
			{
				addresses[i] = new IpAddress(found[i].getAddress());
			}
			HostEntry entry = new HostEntry();
			// Takes the host name of the first address; the given name is used only when nothing
			// was found.
			entry.setHostName(found.length > 0 ? found[0].getHostName() : host);
			entry.setAddressList(addresses);
			return entry;
		}
		catch (UnknownHostException e)
		{
			// Every failed lookup gives this one error code.
			throw new SocketException(11001);
		}
	}

	/** The name of this computer. */
	public static String getHostName()
	{
		try
		{
			return InetAddress.getLocalHost().getHostName();
		}
		catch (UnknownHostException e)
		{
			// Used when the machine's own name does not resolve.
			return "localhost";
		}
	}
}
