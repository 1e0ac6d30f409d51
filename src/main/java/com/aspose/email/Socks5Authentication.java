/*
 * Runs the username/password sub-negotiation over the given proxy stream and records whether the
 * proxy accepted it. The request is a version byte 0x01, then the username and the password, each
 * sent as one length byte followed by its ASCII bytes. Only a two-byte reply is read.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class Socks5Authentication extends HandshakeStep
{
	private final SocksProxy proxy;
	private final Stream stream;
	private boolean authenticated;

	public Socks5Authentication(SocksProxy proxy, Stream stream)
	{
		this.proxy = proxy;
		this.stream = stream;
	}

	public final boolean isAuthenticated()
	{
		return authenticated;
	}

	@Override
	protected void executeCore()
	{
		// The flag is reset first, so an exception from the stream leaves the step reported as not
		// authenticated.
		this.authenticated = false;

		ArrayList requestData = new ArrayList();

		requestData.addItem(com.aspose.email.internal.hu.TypeCast.box((byte) 0x01));

		String username = this.proxy.getUsername();
		if (username == null)
			username = StringHelper.EMPTY;
		byte[] bytes = TextEncoding.getAscii().getBytes(username);

		// For example, username "bob" sends 03 'b' 'o' 'b', while a null name becomes empty and
		// sends just 00.
		requestData.addItem(com.aspose.email.internal.hu.TypeCast.box((byte) bytes.length));
		requestData.addRange(Array.boxing(bytes));

		String password = this.proxy.getPassword();
		if (password == null)
			password = StringHelper.EMPTY;

		bytes = TextEncoding.getAscii().getBytes(password);
		requestData.addItem(com.aspose.email.internal.hu.TypeCast.box((byte) bytes.length));
		requestData.addRange(Array.boxing(bytes));

		byte[] request = com.aspose.email.internal.hu.TypeCast.cast(requestData.toArray(com.aspose.email.internal.hu.TypeCast.typeOf(byte.class)), byte[].class);
		this.stream.write(request, 0, request.length);
		byte[] response = new byte[2];
		this.stream.read(response, 0, response.length);

		// The first reply byte is ignored, and any nonzero second byte counts as failure.
		this.authenticated = (response[1] & 0xFF) == 0;
	}
}
