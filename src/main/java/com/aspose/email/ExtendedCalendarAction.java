/*
 * Called once per element of a calendar list's items array. It parses one ExtendedCalendar via
 * readExtendedCalendar and appends it to the predicate's shared list unless the result is null.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class ExtendedCalendarAction extends Action<Integer>
{
	final ExtendedCalendarListPredicate predicate;

	ExtendedCalendarAction(ExtendedCalendarListPredicate predicate)
	{
		this.predicate = predicate;	
	}

	public void invoke(Integer obj)
	{
		ExtendedCalendar[] calendar = new ExtendedCalendar[1];
		predicate.owner.readExtendedCalendar(predicate.reader, calendar);
		if (calendar[0] != null)
		{
			predicate.calendarList.addItem(calendar[0]);
		}
	}
}
