package com.aspose.email;

/// Whether the version 2 sockets layer is enabled, as set through EmailClient.
final class SocketsLayerVersion2
{
	private SocketsLayerVersion2()
	{
	}

	/**
	 * Volatile, so a change is seen by every thread; false until set.
	 */
	static volatile boolean enabled;
}
