/*
 * Maps the fields of one JSON object onto a Calendar. readObjectFields calls invoke with each
 * field name, and the name's index in ExtendedCalendarReader.extensionTable picks the case. The
 * value is then read from the shared reader and passed to the matching setter. A nested conference
 * object goes to ConferencePredicate, which works on this same calendar.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class CalendarPredicate extends Predicate<String>
{
	/**
	 * One-element array owned by readCalendar, which copies slot 0 out once readObjectFields
	 * returns.
	 */
	final Calendar[] calendars;
	final StreamReader reader;
	final ExtendedCalendarReader owner;

	CalendarPredicate(ExtendedCalendarReader owner, Calendar[] calendar, StreamReader reader)
	{
		this.owner = owner;	
		this.calendars = calendar;
		this.reader = reader;
	}

	public boolean invoke(String sender)
	{
		String []str = new String []{null};
				
		// The calendar is created on the first field, so slot 0 stays null only if the object has
		// no fields at all.
		if (calendars[0] == null)
			calendars[0] = new Calendar();

		switch (ExtendedCalendarReader.extensionTable.lookup(sender))
		{
			case 3:
				owner.readString(reader, str);
				// A kind value other than Calendar.CALENDAR_KIND aborts the whole parse with
				// GoogleClientException.
				if (!Calendar.CALENDAR_KIND.equals(str[0])) 
					throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", str[0], Calendar.CALENDAR_KIND));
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
			case 20:
				owner.readObjectFields(reader, new ConferencePredicate(this));
				break;
		}
		return true;
	}
}
