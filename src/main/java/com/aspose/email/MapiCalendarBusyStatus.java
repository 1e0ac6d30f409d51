/*
 * Defines the four busy-status codes 0 to 3 as int constants and registers them as a simple,
 * non-flag enum.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class MapiCalendarBusyStatus extends Enum
{
public static final int Free = 0;
public static final int Tentative = 1;
public static final int Busy = 2;
public static final int OutOfOffice = 3;

static
{
	register(new Enum.SimpleEnum(MapiCalendarBusyStatus.class, Integer.class) {{
	addConstant(ByteStrings.decode(new byte[]{}), 0L);
	addConstant(ByteStrings.decode(new byte[]{}), 1L);
	addConstant(ByteStrings.decode(new byte[]{}), 2L);
	addConstant(ByteStrings.decode(new byte[]{}), 3L);
	}});
}

/**
 * The private constructor keeps the class from being instantiated.
 */
private MapiCalendarBusyStatus()
{}
}
