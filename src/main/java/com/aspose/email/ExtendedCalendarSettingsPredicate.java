/*
 * Reads the notification-settings sub-object of an ExtendedCalendar. Only the field at
 * extensionTable index 21 is handled, and readNotificationSettings parses it straight into the
 * pairs array that ExtendedCalendarPredicate then stores.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;

class ExtendedCalendarSettingsPredicate extends Predicate<String>
{
	final KeyValuePair[][] pairs;
	final ExtendedCalendarPredicate predicate;

	ExtendedCalendarSettingsPredicate(ExtendedCalendarPredicate predicate, KeyValuePair[][] pairs)
	{
		this.predicate = predicate;	
		this.pairs = pairs;
	}

	public boolean invoke(String sender)
	{
		switch (ExtendedCalendarReader.extensionTable.lookup(sender))
		{
			case 21:
				predicate.owner.readNotificationSettings(predicate.reader, pairs);
				break;
		}
		return true;
	}
}
