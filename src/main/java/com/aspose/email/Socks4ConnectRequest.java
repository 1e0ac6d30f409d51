/*
 * Writes one SOCKS 4 CONNECT request to the stream and reads the proxy's 8-byte reply, keeping the
 * reply's second byte as the status. An IPv4 literal goes in the address field, and any other host
 * is sent by name. getStatus returns -1 until executeCore has read at least two reply bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.system.io.Stream;

/// The CONNECT request of SOCKS 4: to an IPv4 address, or, for a host name, the SOCKS 4a form
/// (address 0.0.0.1 and the name after the user id). The status is the reply code (90: granted).
class Socks4ConnectRequest extends HandshakeStep
{
	private final SocksProxy proxy;
	private final Stream stream;
	private final int port;
	private final String host;
	private byte status = -1;

	public Socks4ConnectRequest(SocksProxy proxy, Stream stream, int port, String host)
	{
		this.proxy = proxy;
		this.stream = stream;
		this.port = port;
		this.host = host;
	}

	public final byte getStatus()
	{
		return status;
	}

	@Override
	protected void executeCore()
	{
		String hostName = this.host != null ? this.host : StringHelper.EMPTY;
		String userId = this.proxy.getUsername() != null ? this.proxy.getUsername() : StringHelper.EMPTY;

		byte[] address = null;
		IPAddress[] parsed = new IPAddress[1];
		// Only a 4-byte address fits the field; an IPv6 address fails the length test and takes
		// the name form.
		if (IPAddress.tryParse(hostName, parsed) && parsed[0].getAddressBytes().length == 4)
		{
			address = parsed[0].getAddressBytes();
		}

		byte[] user = TextEncoding.getAscii().getBytes(userId);
		byte[] name = address == null ? TextEncoding.getAscii().getBytes(hostName) : new byte[0];

		// The request is 8 header bytes, then the user id and its null, plus the name and its null
		// in the name form. User u and host imap.test give 8 + 1 + 1 + 10 = 20 bytes.
		byte[] request = new byte[8 + user.length + 1 + (address == null ? name.length + 1 : 0)];
		int i = 0;
		request[i++] = 0x04;                          // version
		request[i++] = 0x01;                          // CONNECT
		// The port goes in network byte order: 8080 gives 0x1F, then 0x90.
		request[i++] = (byte) ((this.port >> 8) & 0xFF);
		request[i++] = (byte) (this.port & 0xFF);
		if (address != null)
		{
			System.arraycopy(address, 0, request, i, 4);
		}
		else
		{
			// The first three address bytes are still zero from the array's allocation.
			request[i + 3] = 0x01;                    // 0.0.0.1: the host name follows
		}
		i += 4;
		System.arraycopy(user, 0, request, i, user.length);
		i += user.length;
		request[i++] = 0x00;
		if (address == null)
		{
			System.arraycopy(name, 0, request, i, name.length);
			i += name.length;
			request[i++] = 0x00;
		}

		this.stream.write(request, 0, request.length);

		byte[] response = new byte[8];
		int read = 0;
		while (read < response.length)
		{
			// A read may return fewer bytes than asked, hence the loop. A count of zero or less
			// ends it, leaving a short reply.
			int count = this.stream.read(response, read, response.length - read);
			if (count <= 0)
			{
				break;
			}
			read += count;
		}
		// A reply too short to hold the code leaves the status at -1.
		if (read >= 2)
		{
			this.status = response[1];
		}
	}
}
