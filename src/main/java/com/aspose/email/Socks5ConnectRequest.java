/*
 * Builds and sends a SOCKS5 connect request for a target host and port, then parses the proxy's
 * reply. The target is sent as a literal address when the host parses as an IP address of a
 * handled family. Otherwise it is sent as a length-prefixed ASCII domain name. The port follows as
 * two bytes. From the reply it keeps the status byte and decodes the bound address according to
 * the reply's address-type byte.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5ConnectRequest extends HandshakeStep
{
	private final SocksProxy proxy;
	private final Stream stream;
	/**
	 * Holds -1 until executeCore stores the reply's second byte.
	 */
	private byte status = -1;
	private int port;
	private String host;
	private int boundPort;
	private String boundAddress;

	public Socks5ConnectRequest(SocksProxy proxy, Stream stream,
			int port, String host)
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
		ArrayList requestData = new ArrayList();

		// The header bytes are version 5, command 1 (connect) and reserved 0.
		requestData.addItem(com.aspose.email.internal.hu.TypeCast.box((byte) 0x05));
		requestData.addItem(com.aspose.email.internal.hu.TypeCast.box((byte) 0x01));
		requestData.addItem(com.aspose.email.internal.hu.TypeCast.box((byte) 0x00));

		//address
		IPAddress ipAddr = null;
		byte addressType = 0x03;						// SOCKS5 Domain Name
		IPAddress[] out_ipAddr = new IPAddress[] { ipAddr };
		if (IPAddress.tryParse(host, out_ipAddr))
		{
			ipAddr = out_ipAddr[0];
			// Only the two family codes below change the type; any other parsed family keeps the
			// domain-name form, so the host string is sent as text.
			switch (ipAddr.getAddressFamily())
			{
			case 23:
				addressType = 0x01;		// SOCKS5 IPv4 Address
				break;
			case 2:
				addressType = 0x04;		// SOCKS5 IPv6 Address
				break;
			}
		}

		requestData.addItem(com.aspose.email.internal.hu.TypeCast.box(addressType));
		switch (addressType)
		{
		case 0x01:
		case 0x04:
			{
				// ipAddr is non-null here because these two types are chosen only after tryParse
				// succeeded.
				requestData.addRange(Array.boxing(ipAddr.getAddressBytes()));
				break;
			}
		case 0x03:
			{
				String host = this.host != null ? this.host : StringHelper.EMPTY;
				byte[] bytes = TextEncoding.getAscii().getBytes(host);

				requestData.addItem(com.aspose.email.internal.hu.TypeCast.box((byte) bytes.length));
				requestData.addRange(Array.boxing(bytes));
				break;
			}
		}
				
		byte[] portBytes = BitConverter.getBytesUInt16(this.port);
		//reverse order
		requestData.addItem(com.aspose.email.internal.hu.TypeCast.box(portBytes[1]));
		requestData.addItem(com.aspose.email.internal.hu.TypeCast.box(portBytes[0]));

		byte[] request = com.aspose.email.internal.hu.TypeCast.cast(requestData.toArray(com.aspose.email.internal.hu.TypeCast.typeOf(byte.class)), byte[].class);
		this.stream.write(request, 0, request.length);

		// Reads once into a 1024-byte buffer, and read holds how many bytes actually arrived.
		byte[] response = new byte[1024];

		int read = this.stream.read(response, 0, response.length);
		// j starts just past the four header bytes: version, status, reserved and address type.
		int j = 4;

		this.status = response[1];
		switch (response[3])
		{
		case 0x01: // IPv4 Address
			byte[] temp = new byte[4];
			Array.copy(Array.boxing(response), 4, Array.boxing(temp), 0, temp.length);
			this.boundAddress = new IPAddress(temp).toString();
			break;
		case 0x04: //IPv6 Address
			temp = new byte[16];
			Array.copy(Array.boxing(response), 4, Array.boxing(temp), 0, temp.length);
			this.boundAddress = new IPAddress(temp).toString();
			break;
		case 0x03:
			int domainLen = response[j++] & 0xFF;

			// Clamps the name length to the bytes actually received: with read 10 and j 5, a
			// length byte of 20 becomes 5.
			if (domainLen > read - j)
				domainLen = read - j;
			this.boundAddress = TextEncoding.getAscii().getString(response, j, domainLen);
			break;
		}
		this.boundPort = BitConverter.toUInt16(new byte[] { response[j + 1], response[j] }, 0);
	}
}
