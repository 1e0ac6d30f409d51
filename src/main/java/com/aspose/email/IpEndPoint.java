package com.aspose.email;

/**
 * A network end point: an IP address and a port.
 */
public final class IpEndPoint
{
    private final IpAddress address;
    private final int port;

    public IpEndPoint(IpAddress address, int port)
    {
        this.address = address;
        this.port = port;
    }

    /// <summary>Gets the IP address.</summary>
    public IpAddress getAddress()
    {
        return address;
    }

    /// <summary>Gets the port.</summary>
    public int getPort()
    {
        return port;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof IpEndPoint))
        {
            return false;
        }
        IpEndPoint other = (IpEndPoint) obj;
        return port == other.port && (address == null ? other.address == null : address.equals(other.address));
    }

    @Override
    public int hashCode()
    {
        return 31 * (address == null ? 0 : address.hashCode()) + port;
    }

    @Override
    public String toString()
    {
        return (address != null && address.getAddressFamily() == IpAddress.INTER_NETWORK_V6
                ? "[" + address + "]" : String.valueOf(address)) + ":" + port;
    }
}
