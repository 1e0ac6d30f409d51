/*
 * Reads the conference sub-object of an ExtendedCalendar. The string array at extensionTable index
 * 22 is parsed name by name as AllowedConferenceSolutionTypes and OR-ed into one bit set, stored
 * on the calendar ExtendedCalendarPredicate created.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Enum;
import com.aspose.email.system.Predicate;

class ExtendedConferencePredicate extends Predicate<String>
{
	final ExtendedCalendarPredicate predicate;

	ExtendedConferencePredicate(ExtendedCalendarPredicate predicate)
	{
		this.predicate = predicate;	
	}

	public boolean invoke(String sender)
	{
	
		switch (ExtendedCalendarReader.extensionTable.lookup(sender))
		{
			case 22:
				String [][]strArray = new String [][]{null};
				predicate.owner.readStringArray(predicate.reader, strArray);
				int conferenceProperties = 0;
				// A null array stores 0; with values 2 and 8 the stored set is 10.
				if(strArray[0] != null)
				{
					int cp = 0;
					for (String str: strArray[0])
					{
						cp = (int)Enum.parse(TypeCast.toType(AllowedConferenceSolutionTypes.class), str);				
						conferenceProperties |= cp; 
					}
				}
				predicate.calendars[0].getConferenceProperties().setAllowedConferenceSolutions(conferenceProperties);
				break;
		}
		return true;
	}
}
