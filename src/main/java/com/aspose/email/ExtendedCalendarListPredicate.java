/*
 * Handles the top-level fields of a calendar-list object. It checks the kind, reads the page and
 * sync tokens into the caller's one-element arrays, and sends the items array to
 * ExtendedCalendarAction element by element, which fills calendarList. readExtendedCalendarList
 * owns all three outputs and copies them out after readObjectFields returns.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class ExtendedCalendarListPredicate extends Predicate<String>
{
	/**
	 * One-element slots owned by readExtendedCalendarList; a token stays null when its field is
	 * absent.
	 */
	final String[] pageToken;
	final String[] syncToken;
	final StreamReader reader;
	final ExtendedCalendarReader owner;
	final ArrayList calendarList;

	ExtendedCalendarListPredicate(ExtendedCalendarReader owner, StreamReader reader, String[] pageToken, String[] syncToken, ArrayList calendarList)
	{
		this.owner = owner;	
		this.reader = reader;
		this.pageToken = pageToken;
		this.syncToken = syncToken;
		this.calendarList = calendarList;

	}

	public boolean invoke(String sender)
	{
		String []str = new String []{null};
		switch (ExtendedCalendarReader.extensionTable.lookup(sender))
		{
			case 3:
				owner.readString(reader, str);
				
				// A kind value other than ExtendedCalendar.LIST_KIND aborts the parse with
				// GoogleClientException.
				if (!ExtendedCalendar.LIST_KIND.equals(str[0])) 
					throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", str[0], ExtendedCalendar.LIST_KIND));
				break;
			case 4:
				// The etag value is read and discarded; nothing keeps it.
				owner.readString(reader, str);
				break;
			case 23:
				owner.readString(reader, pageToken);
				break;
			case 24:
				owner.readString(reader, syncToken);
				break;
			case 25:
				owner.readArray(reader, new ExtendedCalendarAction(this));
				break;			
		}
		return true;
	}
}
