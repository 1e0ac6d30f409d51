/*
 * Refers to a time zone by id. It can be built from a zone descriptor, a bare id or an entry
 * group, and falls back to the runtime's default zone id when the group is null. A shared default
 * instance comes from DefaultSettingsProvider. getOffset reads a bias from the descriptor's data.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class TimeZoneRef
{
	private static final TimeZoneRef defaultZone = new TimeZoneRef(DefaultSettingsProvider.getDefaultZone());

	public static TimeZoneRef getDefault()
	{
		return defaultZone;
	}

	public String getId()
	{
		return this.id;
	}

	public final String getShortName()
	{
		return this.shortName;
	}
	private ZoneDescriptor source;
	private String id;
	private String displayName;
	private String shortName;

	public TimeZoneRef(ZoneDescriptor zone)
	{
		ArgumentChecks.checkNotNull(zone, ResourceStringDecoder.decode(new byte[] {}));
		source = zone;
		// The parameter must be a ZoneName, because the cast would fail on any other type.
		ZoneName identifier = (ZoneName)zone.getParameter(ContentLine.textConst26);
		id = identifier.getText();
	}
	TimeZoneRef(String id)
	{
		this.id = id;
	}

	TimeZoneRef(EntryGroup group)
	{
		if( group != null )
		{
			id = group.getName();
			displayName = group.getDisplayName();
			shortName = group.getShortName();
		}
		else
		{
			id = java.util.TimeZone.getDefault().getID();
			displayName = StringHelper.concat(new String[]{});
			shortName = StringHelper.concat(new String[]{});
		}
	}

	final int getOffset()
	{
		if( source == null )
		{
			return 0;
		}

		// Looks for the primary component first and the fallback second.
		ICalComponent parts = source.getData().findByName(ZoneKeys.primaryKey);
		if( parts == null )
		{
			parts = source.getData().findByName(ZoneKeys.fallbackKey);
		}

		// Only the descriptor constructor sets source, so references built from an id or a group
		// always return 0; otherwise the bias is returned in milliseconds.
		ClassProperty offsetPart = (ClassProperty)parts.getParameter(ContentLine.textConst29);
		if( offsetPart != null )
		{
			return (int)offsetPart.getBias().getMillis();
		}

		return 0;
	}
}
