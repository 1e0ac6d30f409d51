package com.aspose.email;

import com.aspose.email.system.Enum;

/// <summary>
/// Specifies flags to store with time zone.
/// </summary>
public final class MapiCalendarTimeZoneFlags extends Enum {
	/// <summary>
	/// Use current value of tzrule.
	/// </summary>
	public static final int TZRULE_FLAG_RECUR_CURRENT_TZREG = 0x0001;
	/// <summary>
	/// Use effective value of tzrule.
	/// </summary>
	public static final int TZRULE_FLAG_EFFECTIVE_TZREG = 0x0002;

	static {
		Enum.register(new Enum.FlaggedEnum(MapiCalendarTimeZoneFlags.class, Integer.class) {
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
			}
		});
	}

	private MapiCalendarTimeZoneFlags() {
	}
}
