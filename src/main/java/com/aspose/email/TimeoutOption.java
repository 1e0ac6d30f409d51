package com.aspose.email;

import com.aspose.email.internal.net.SocketClient;

/**
 * Holds a socket client whose receive timeout can be set on its socket. When no socket exists yet,
 * applyTimeout does nothing.
 */
class TimeoutOption extends SocketClient
{
	private final int timeout;

	TimeoutOption()
	{
		this.timeout = 3000;
	}

	final void applyTimeout(int timeout)
	{
		if (this.getSocket() != null)
		{
			// socket level option, receive timeout
			super.getSocket().setSocketOption (
				65535,
				4102,
				timeout
				);
		}
	}
}
