/*
 * Defines the client-intent codes as int constants, each a distinct power of two from 1 to 4096,
 * and registers them as a flagged enum so that one int can hold several intents at once.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class MapiCalendarClientIntent extends Enum
{
/**
 * Each constant is a single bit, so RespondedAccept together with ModifiedLocation gives 32 | 512
 * = 544, and no combination collides with a single code.
 */
public static final int Manager = 1;
public static final int Delegate = 2;
public static final int DeletedWithNoResponse = 4;
public static final int DeletedExceptionWithNoResponse = 8;
public static final int RespondedTentative = 16;
public static final int RespondedAccept = 32;
public static final int RespondedDecline = 64;
public static final int ModifiedStartTime = 128;
public static final int ModifiedEndTime = 256;
public static final int ModifiedLocation = 512;
public static final int RespondedExceptionDecline = 1024;
public static final int Canceled = 2048;
public static final int ExceptionCanceled = 4096;

static
{
	register(new Enum.FlaggedEnum(MapiCalendarClientIntent.class, Integer.class) {{
	// The registered values follow the same order as the constants declared above.
	addConstant(ByteStrings.decode(new byte[]{}), 1L);
	addConstant(ByteStrings.decode(new byte[]{}), 2L);
	addConstant(ByteStrings.decode(new byte[]{}), 4L);
	addConstant(ByteStrings.decode(new byte[]{}), 8L);
	addConstant(ByteStrings.decode(new byte[]{}), 16L);
	addConstant(ByteStrings.decode(new byte[]{}), 32L);
	addConstant(ByteStrings.decode(new byte[]{}), 64L);
	addConstant(ByteStrings.decode(new byte[]{}), 128L);
	addConstant(ByteStrings.decode(new byte[]{}), 256L);
	addConstant(ByteStrings.decode(new byte[]{}), 512L);
	addConstant(ByteStrings.decode(new byte[]{}), 1024L);
	addConstant(ByteStrings.decode(new byte[]{}), 2048L);
	addConstant(ByteStrings.decode(new byte[]{}), 4096L);
	}});
}

/**
 * The private constructor keeps the class from being instantiated.
 */
private MapiCalendarClientIntent()
{}
}
