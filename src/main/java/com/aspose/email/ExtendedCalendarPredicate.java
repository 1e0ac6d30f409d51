/*
 * Maps each field of one calendar-list entry onto an ExtendedCalendar, which is created lazily in
 * the caller's one-element array. The field name's index in ExtendedCalendarReader.extensionTable
 * picks the case. Plain strings go straight to setters, the access role is parsed as an AccessRole
 * name, and three flags are read as nullable booleans. Reminders, notification settings and
 * conference data are read by nested readers, which write into this calendar or into a local array
 * stored afterwards.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Enum;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class ExtendedCalendarPredicate extends Predicate<String>
{
	final ExtendedCalendar[] calendars;
	final StreamReader reader;
	final ExtendedCalendarReader owner;

	ExtendedCalendarPredicate(ExtendedCalendarReader owner, ExtendedCalendar[] calendar, StreamReader reader)
	{
		this.owner = owner;	
		this.calendars = calendar;
		this.reader = reader;
	}

	public boolean invoke(String sender)
	{
		Boolean []flag = new Boolean []{false};
		String []str = new String []{null};
		// The calendar is created on the first field, so an object without fields leaves slot 0
		// null; readExtendedCalendar then returns null and ExtendedCalendarAction skips it.
		if (calendars[0] == null)
			calendars[0] = new ExtendedCalendar();

		switch (ExtendedCalendarReader.extensionTable.lookup(sender))
		{
			case 3:
				owner.readString(reader, str);
				// A kind value other than ExtendedCalendar.EXTENDED_CALENDAR_KIND aborts the parse
				// with GoogleClientException.
				if (!ExtendedCalendar.EXTENDED_CALENDAR_KIND.equals(str[0]))
					throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", str[0], ExtendedCalendar.EXTENDED_CALENDAR_KIND));
				break;
			case 4:
				owner.readString(reader, str);
				calendars[0].setETag(str[0]);
				break;
			case 5:
				owner.readString(reader, str);
				calendars[0].setId(str[0]);
				break;
			case 6:
				owner.readString(reader, str);
				calendars[0].setSummary(str[0]);
				break;
			case 7:
				owner.readString(reader, str);
				calendars[0].setDescription(str[0]);
				break;
			case 8:
				owner.readString(reader, str);
				calendars[0].setLocation(str[0]);
				break;
			case 9:
				owner.readString(reader, str);
				calendars[0].setTimeZone(str[0]);
				break;
			case 10:
				owner.readString(reader, str);
				calendars[0].setSummaryOverride(str[0]);
				break;
			case 11:
				owner.readString(reader, str);
				calendars[0].setColorId(str[0]);
				break;
			case 12:
				owner.readString(reader, str);
				calendars[0].setBackgroundColor(str[0]);
				break;
			case 13:
				owner.readString(reader, str);
				calendars[0].setForegroundColor(str[0]);
				break;
			case 14:
				owner.readString(reader, str);
				// A null or empty role stores 0 without calling Enum.parse.
				calendars[0].setAccessRole(StringHelper.isNullOrEmpty(str[0])? 0 : (int)Enum.parse(AccessRole.class, str[0], true));
				break;
			case 15:
				owner.readBoolean(reader, flag);
				// A missing or null boolean is stored as false, here and in the two cases below.
				calendars[0].setHidden(flag[0] == null ? false : flag[0]);
				break;
			case 16:
				owner.readBoolean(reader, flag);
				calendars[0].setSelected(flag[0] == null ? false :flag[0]);
				break;
			case 17:
				owner.readBoolean(reader, flag);
				calendars[0].setPrimary(flag[0] == null ? false : flag[0]);
				break;
			case 18:
				// readDefaultReminders fills slot 0 with (method, minutes) pairs and never leaves
				// it null.
				KeyValuePair<Integer, Integer>[][] pairs = new KeyValuePair[1][];
				owner.readDefaultReminders(reader, pairs);
				calendars[0].setDefaultReminders(pairs[0]);
				break;
			case 19:
				pairs = new KeyValuePair[1][];
				// ExtendedCalendarSettingsPredicate fills pairs only if it meets its one handled
				// field, so otherwise null is stored as the notification settings.
				owner.readObjectFields(reader, new ExtendedCalendarSettingsPredicate(this, pairs));
				calendars[0].setNotificationSettings(pairs[0]);
				break;
			case 20:
				owner.readObjectFields(reader, new ExtendedConferencePredicate(this));
				break;
		}
		return true;
	}
}
