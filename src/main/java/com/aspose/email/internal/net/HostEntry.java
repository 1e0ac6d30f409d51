package com.aspose.email.internal.net;

/** A host entry as the connectors keep it; see IpHostEntry. */
public class HostEntry extends IpHostEntry
{
	/**
	 * Empty; Dns.getHostEntry fills it through the setters.
	 */
	public HostEntry()
	{
	}
}
