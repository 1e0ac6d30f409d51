package com.aspose.email;

/**
 * The state of a phone call: its {@link PhoneCallState}, the {@link ConnectionFailureCause}
 * and the SIP response of the server.
 */
public final class CallInformation
{
	/**
	 * All four values are fixed here; nothing changes them later.
	 */
	CallInformation(int callState, int connectionFailureCause, int sipResponseCode, String sipResponseText)
	{
		this.callState = callState;
		this.connectionFailureCause = connectionFailureCause;
		this.sipResponseCode = sipResponseCode;
		this.sipResponseText = sipResponseText;
	}

	private final int callState;
	/**
	 * A PhoneCallState value.
	 */
	public final int getCallState()
	{
		return this.callState;
	}

	private final int connectionFailureCause;
	/**
	 * A ConnectionFailureCause value.
	 */
	public final int getConnectionFailureCause()
	{
		return this.connectionFailureCause;
	}

	private final int sipResponseCode;
	/**
	 * The status code of the SIP response.
	 */
	public final int getSIPResponseCode()
	{
		return this.sipResponseCode;
	}

	private final String sipResponseText;
	public final String getSIPResponseText()
	{
		return this.sipResponseText;
	}
}
