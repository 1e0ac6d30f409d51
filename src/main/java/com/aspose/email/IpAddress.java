package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.FormatException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 * An IPv4 or IPv6 address.
 */
public final class IpAddress extends com.aspose.email.internal.net.IPAddress
{
    /// <summary>The address family of an IPv6 address.</summary>
    static final int INTER_NETWORK_V6 = 23;

    /// <summary>The IPv4 address that stands for any local address (0.0.0.0).</summary>
    public static final IpAddress any = new IpAddress(new byte[4]);

    /// <summary>
    /// Initializes a new instance from the address bytes: 4 for IPv4, 16 for IPv6.
    /// </summary>
    public IpAddress(byte[] address)
    {
        // Checked inside the argument, since no statement may run before the super call.
        super(checkLength(address));
    }

    private static byte[] checkLength(byte[] address)
    {
        // Null and any length other than 4 or 16 throw ArgumentException before the base class
        // sees the array.
        if (address == null || (address.length != 4 && address.length != 16))
        {
            throw new ArgumentException("The address must be 4 or 16 bytes long.");
        }
        return address;
    }

    /// <summary>
    /// Parses an address in dotted-quad or IPv6 notation.
    /// </summary>
    /// <exception cref="FormatException">The text is not an IP address.</exception>
    public static IpAddress parse(String text)
    {
        IpAddress[] result = new IpAddress[1];
        if (!tryParse(text, result))
        {
            throw new FormatException("An invalid IP address was specified.");
        }
        return result[0];
    }

    /// <summary>
    /// Parses an address in dotted-quad or IPv6 notation; no name is ever looked up.
    /// </summary>
    public static boolean tryParse(String text, IpAddress[] address)
    {
        // Cleared first, so every false return leaves null.
        address[0] = null;
        if (text == null)
        {
            return false;
        }
        // Leading and trailing white space is allowed.
        text = text.trim();
        // Any colon means IPv6; the dotted parsing below never sees such text.
        if (text.indexOf(':') >= 0)
        {
            // In brackets the text is taken as an IPv6 literal only, so no lookup takes place.
            if (!(text.startsWith("[") && text.endsWith("]")))
            {
                text = "[" + text + "]";
            }
            try
            {
                address[0] = new IpAddress(InetAddress.getByName(text).getAddress());
                return true;
            }
            catch (UnknownHostException | RuntimeException e)
            {
                return false;
            }
        }

        // Limit -1 keeps trailing empty parts, so "1.2.3.4." has five parts and fails.
        String[] parts = text.split("\\.", -1);
        if (parts.length != 4)
        {
            return false;
        }
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++)
        {
            String part = parts[i];
            // At most 3 digits keeps the value under 1000, so the int cannot overflow. Leading
            // zeros are read as decimal: "010" is 10.
            if (part.length() == 0 || part.length() > 3)
            {
                return false;
            }
            int value = 0;
            for (int k = 0; k < part.length(); k++)
            {
                char c = part.charAt(k);
                // Only ASCII digits are accepted; signs or spaces inside a part fail.
                if (c < '0' || c > '9')
                {
                    return false;
                }
                value = value * 10 + (c - '0');
            }
            if (value > 255)
            {
                return false;
            }
            // Values 128 to 255 become negative bytes; only the bits are kept.
            bytes[i] = (byte) value;
        }
        address[0] = new IpAddress(bytes);
        return true;
    }

    /// <summary>Whether the address is a loopback address (127.0.0.0/8 or ::1).</summary>
    public static boolean isLoopback(IpAddress address)
    {
        byte[] bytes = address.getAddressBytes();
        if (bytes.length == 4)
        {
            // 127 fits in a signed byte, so this comparison needs no masking.
            return bytes[0] == 127;
        }
        for (int i = 0; i < 15; i++)
        {
            if (bytes[i] != 0)
            {
                return false;
            }
        }
        return bytes[15] == 1;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equal by bytes alone, so a 4-byte and a 16-byte address are never equal.
        return obj instanceof IpAddress && Arrays.equals(getAddressBytes(), ((IpAddress) obj).getAddressBytes());
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(getAddressBytes());
    }
}
