/*
 * Offers the proxy the authentication methods enabled in the SocksProxy flags and records which
 * one it chose. The request is version 5, then a count byte, then the method codes; in SOCKS5,
 * 0x00 means no authentication and 0x02 means username/password. The second byte of the two-byte
 * reply is stored as the selected method.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5MethodNegotiation extends HandshakeStep
{
	private final SocksProxy proxy;

	private final Stream stream;

	private byte selectedMethod = -1;

	public Socks5MethodNegotiation(SocksProxy proxy, Stream stream)
	{
		this.proxy = proxy;
		this.stream = stream;
	}

	public final byte getSelectedMethod()
	{
		return selectedMethod;
	}

	@Override
	protected void executeCore()
	{
		// The value is reset so an exception from the stream leaves -1 instead of a result from an
		// earlier run.
		this.selectedMethod = -1;

		ArrayList requestData = new ArrayList();

		requestData.addItem(com.aspose.email.internal.hu.TypeCast.box((byte) 0x05));

		ArrayList authenticationMethods = new ArrayList();

		byte supportedMethods = this.proxy.getSupportedAuthenticationMethods();

		// flag 1 offers method 0x00, flag 2 offers method 0x02
		if ((supportedMethods & 1) == 1)
			authenticationMethods.addItem(com.aspose.email.internal.hu.TypeCast.box((byte) 0));

		if ((supportedMethods & 2) == 2)
			authenticationMethods.addItem(com.aspose.email.internal.hu.TypeCast.box((byte) 2));

		byte[] methods = com.aspose.email.internal.hu.TypeCast.cast(authenticationMethods.toArray(com.aspose.email.internal.hu.TypeCast.typeOf(byte.class)), byte[].class);

		// For example, flags 3 give 05 02 00 02, and flags 0 give 05 00, which offers no method.
		requestData.addItem(com.aspose.email.internal.hu.TypeCast.box((byte) methods.length));
		requestData.addRange(Array.boxing(methods));

		byte[] request = com.aspose.email.internal.hu.TypeCast.cast(requestData.toArray(com.aspose.email.internal.hu.TypeCast.typeOf(byte.class)), byte[].class);

		this.stream.write(request, 0, request.length);

		byte[] response = new byte[2];
		this.stream.read(response, 0, response.length);
		this.selectedMethod = response[1];
	}
}
