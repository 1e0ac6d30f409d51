/*
 * Defines the phone call states as int constants 0 through 7 and registers a name for each value
 * with the Enum framework.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Phone call state
*/
public final class PhoneCallState extends Enum
{
	/**
	 Idle
	*/
	public static final int Idle = 0;
	/**
	 Connecting
	*/
	public static final int Connecting = 1;
	/**
	 Alerted
	*/
	public static final int Alerted = 2;
	/**
	 Connected
	*/
	public static final int Connected = 3;
	/**
	 Disconnected
	*/
	public static final int Disconnected = 4;
	/**
	 Incoming
	*/
	public static final int Incoming = 5;
	/**
	 Transferring
	*/
	public static final int Transferring = 6;
	/**
	 Forwarding
	*/
	public static final int Forwarding = 7;

	static
	{
		// Registered values 0 to 7 match the constants in order; a new state needs both a constant
		// and a constant registered here.
		Enum.register(new SimpleEnum(PhoneCallState.class, Integer.class) {{addConstant(zblb.a(new byte[]{}), 0L);addConstant(zblb.a(new byte[]{}), 1L);addConstant(zblb.a(new byte[]{}), 2L);addConstant(zblb.a(new byte[]{}), 3L);addConstant(zblb.a(new byte[]{}), 4L);addConstant(zblb.a(new byte[]{}), 5L);addConstant(zblb.a(new byte[]{}), 6L);addConstant(zblb.a(new byte[]{}), 7L);}});
	}

	
	/**
	 * The private constructor blocks instances, so states exist only as plain int values.
	 */
	private PhoneCallState()
	{
	}
}
