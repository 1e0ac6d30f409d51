package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ParticipationStatus extends Enum
{
	/**
	 The event request has not been acted upon.
	*/
	public static final int NeedsAction = 0;
	/**
	 The event request has been accepted.
	*/
	public static final int Accepted = 1;
	/**
	 The event request has been turned down.
	*/
	public static final int Declined = 2;
	/**
	 The event request has been partially accepted.
	*/
	public static final int Tentative = 3;
	/**
	 The event request has been passed off to someone else.
	*/
	public static final int Delegated = 4;

	static
	{
		Enum.register(new SimpleEnum(ParticipationStatus.class, Integer.class) {{addConstant(zblb.a(new byte[]{}), 0L);addConstant(zblb.a(new byte[]{}), 1L);addConstant(zblb.a(new byte[]{}), 2L);addConstant(zblb.a(new byte[]{}), 3L);addConstant(zblb.a(new byte[]{}), 4L);}});
	}

	
	private ParticipationStatus()
	{
	}
}
