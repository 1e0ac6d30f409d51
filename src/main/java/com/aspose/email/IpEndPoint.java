/*
 * Pairs an IpAddress with a port, returning the address typed as IpAddress and giving end points
 * value equality, a matching hash and a printable form.
 */
package com.aspose.email;

/**
 * A network end point: an IP address and a port.
 */
public final class IpEndPoint extends com.aspose.email.internal.net.IPEndPoint
{
    public IpEndPoint(IpAddress address, int port)
    {
        super(address, port);
    }

    /// <summary>Gets the IP address.</summary>
    @Override
    public IpAddress getAddress()
    {
        return (IpAddress) super.getAddress();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof IpEndPoint))
        {
            return false;
        }
        IpEndPoint other = (IpEndPoint) obj;
        // Equal when the ports match and the addresses are both null or hold the same bytes by
        // IpAddress.equals.
        return getPort() == other.getPort() && (getAddress() == null ? other.getAddress() == null : getAddress().equals(other.getAddress()));
    }

    @Override
    public int hashCode()
    {
        return 31 * (getAddress() == null ? 0 : getAddress().hashCode()) + getPort();
    }

    @Override
    public String toString()
    {
        IpAddress address = getAddress();
        // An IPv6 address is put in brackets so its own colons stay apart from the port's colon; a
        // null address prints as "null".
        return (address != null && address.getAddressFamily() == IpAddress.INTER_NETWORK_V6
                ? "[" + address + "]" : String.valueOf(address)) + ":" + getPort();
    }
}
