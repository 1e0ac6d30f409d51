/*
 * Defines the days of the week as bit flags, from Sunday = 1 up to Saturday = 64, registered as a
 * flagged enum so that several days fit in one int.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/// <summary>
/// Specifies the days of week.
/// </summary>
public final class MapiCalendarDayOfWeek extends Enum
{

/**
 * Monday, Wednesday and Friday together give 2 | 8 | 32 = 42.
 */
public static final int Saturday = 64;

public static final int Friday = 32;

public static final int Thursday = 16;

public static final int Wednesday = 8;

public static final int Tuesday = 4;

public static final int Monday = 2;

public static final int Sunday = 1;
/**
 * Constants are registered from Saturday down to Sunday, the same order as the field declarations.
 */
static
{
	register(new FlaggedEnum(MapiCalendarDayOfWeek.class, Integer.class) {{
	addConstant(ByteStrings.decode(new byte[]{}), 64L);
                addConstant(ByteStrings.decode(new byte[]{}), 32L);
                addConstant(ByteStrings.decode(new byte[]{}), 16L);
                addConstant(ByteStrings.decode(new byte[]{}), 8L);
                addConstant(ByteStrings.decode(new byte[]{}), 4L);
                addConstant(ByteStrings.decode(new byte[]{}), 2L);
                addConstant(ByteStrings.decode(new byte[]{}), 1L);
	}});
}

	private MapiCalendarDayOfWeek()
{
}}
