/*
 * A mutable holder of a host name and its addresses; getAddressList returns the stored array
 * itself.
 */
package com.aspose.email.internal.net;

import com.aspose.email.IpAddress;

/** A host name with its addresses, as .NET's IPHostEntry. */
public class IpHostEntry
{
	private String hostName;
	/**
	 * Empty rather than null, until setAddressList replaces it.
	 */
	private IpAddress[] addressList = new IpAddress[0];

	public String getHostName()
	{
		return hostName;
	}

	public void setHostName(String value)
	{
		hostName = value;
	}

	public IpAddress[] getAddressList()
	{
		return addressList;
	}

	public void setAddressList(IpAddress[] value)
	{
		addressList = value;
	}
}
