package com.aspose.email;

import javax.net.ssl.SSLSocketFactory;

/// The custom SSL socket factory of the version 2 sockets layer, as set through EmailClient; null for the default.
final class SocketsLayerSslSettings
{
	private SocketsLayerSslSettings()
	{
	}

	/**
	 * Volatile so a factory set on one thread is seen by the threads that connect.
	 */
	static volatile SSLSocketFactory socketFactory;
}
