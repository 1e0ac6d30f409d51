/*
 * Runs one proxy handshake on the given stream. It builds a request of version byte 4, command 1
 * and the target port, writes it, then reads one reply and stores its status byte and the bound
 * port and address. The password string picks the request layout: if it parses as an AuthMethod of
 * type 2, its method bytes follow the port; otherwise a placeholder address, the user name and the
 * password follow, each text ended by a zero byte.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.o.AuthMethod;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5Handshake extends HandshakeStep
{
	private final SocksProxy proxy;
	private final Stream stream;
	private final int port;
	private final String password;

	public Socks5Handshake(SocksProxy proxy, Stream stream, int port, String password)
	{
		this.proxy = proxy;
		this.stream = stream;
		this.port = port;
		this.password = password;
	}

	public final void setBoundPort(int value)
	{
		boundPort = value;
	}
	private int boundPort;
	public final void setBoundAddress(String value)
	{
		boundAddress = value;
	}
	private String boundAddress;

	public final byte getMethod()
	{
		return method;
	}
	public final void setMethod(byte value)
	{
		method = value;
	}
	/**
	 * 0xFF until executeCore stores the reply's status byte.
	 */
	private byte method = (byte) 0xFF;

	@Override
	protected void executeCore()
	{
		ArrayList buffer = new ArrayList();

		buffer.addItem(TypeCast.box((byte)4)); // SOCKS version

		buffer.addItem(TypeCast.box((byte)1)); // CMD connect


		// If BitConverter returns the low byte first, adding index 1 then 0 sends the port high
		// byte first, so port 1080 (0x0438) goes out as 0x04, 0x38.
		byte[] portBytes = BitConverter.getBytesUInt16(port);

		buffer.addItem(TypeCast.box(portBytes[1])); // port to connect (UInt16 value)

		buffer.addItem(TypeCast.box(portBytes[0]));

		AuthMethod method;
		AuthMethod[] tempOut_authMethod = new AuthMethod[1];
		// A password that fails to parse leaves method null, which selects the second layout.
		boolean tempVar = !AuthMethod.tryParse(password, tempOut_authMethod);
		method = tempOut_authMethod[0];
		AuthMethod tempVar2 = (tempVar) ? null : method;
		method = tempVar2;

		if (method != null && method.getType() == 2)
		{
			buffer.addRange(Array.boxing(method.getMethodBytes()));

			// The default text encoding is used, and a null user name is sent as empty, leaving
			// only the zero terminator.
			byte[] creds =  (TextEncoding.getDefault().getBytes(
				(proxy.getUsername() == null ? StringHelper.EMPTY : proxy.getUsername())));
			buffer.addRange(Array.boxing(creds));
			buffer.addItem(TypeCast.box((byte)0x00));

		}
		else
		{
			// placeholder address; the target is sent as text after the user name
			byte[] noauth = new byte[]
			{
				(byte) 0x00, (byte) 0x00,
				(byte) 0x00, (byte) 0x01
			};

			buffer.addRange(Array.boxing(noauth));
			byte[] name =  (TextEncoding.getDefault().getBytes(
				(proxy.getUsername() == null ? StringHelper.EMPTY : proxy.getUsername())));

			buffer.addRange(Array.boxing(name));
			buffer.addItem(TypeCast.box((byte)0x00));

			byte[] pass =  (TextEncoding.getDefault().getBytes(
				(password == null ? StringHelper.EMPTY : password)));

			buffer.addRange(Array.boxing(pass));
			buffer.addItem(TypeCast.box((byte)0x00));

		}

		byte[] request = TypeCast.cast(buffer.toArray(TypeCast.typeOf(byte.class)), byte[].class);
		stream.write(request, 0, request.length);

		// A single read of up to 1024 bytes; only indices 1 through 7 are used below.
		byte[] bytes = new byte[1024];
		stream.read(bytes, 0, bytes.length);

		// The status byte goes into the method field, but the method tested next is the local
		// AuthMethod from the request, which shadows that field.
		setMethod(bytes[1]);
		if (method != null && method.getType() == 2)
		{
			setBoundPort(0);
			setBoundAddress(null);
		}
		else
		{
			// The port bytes are swapped the same way as in the request, and the address is
			// formatted from bytes 4 to 7.
			setBoundPort(BitConverter.toUInt16(new byte[]{bytes[3], bytes[2]}, 0));
			setBoundAddress(StringHelper.format(
				ByteStrings.decode(new byte[]{}), new Object[]{TypeCast.box((int)bytes[4]), TypeCast.box((int)bytes[5]), TypeCast.box((int)bytes[6]), TypeCast.box((int)bytes[7])}));
		}
	}
}
