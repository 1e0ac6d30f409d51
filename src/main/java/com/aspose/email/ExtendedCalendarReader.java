/*
 * Parses calendar JSON on top of the read primitives inherited from JsonStreamReader. Each object
 * reader hands a callback to readObjectFields and switches on the field name's index in
 * extensionTable. The case numbers here and in the predicate classes must therefore follow that
 * table's order. Results come back through one-element arrays: locals are filled by the callbacks
 * and copied into the caller's slot at the end. readExtendedCalendarList reads a list object, and
 * readCalendar or read reads a single calendar.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Action;
import com.aspose.email.system.Enum;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class ExtendedCalendarReader extends JsonStreamReader
{
	/**
	 * Each element must be a KeyValuePair, or the cast throws ClassCastException; an empty list
	 * gives an empty array.
	 */
	private KeyValuePair<Integer, Integer>[] toPairArray(ArrayList list)
	{
		KeyValuePair[] pairs = new KeyValuePair[list.size()];
		for (int i = 0; i < list.size(); i++)
		{
			 pairs[i] = (KeyValuePair)list.get(i);
		}
		return pairs;
	}

	/**
	 * Each array element becomes a (method, minutes) pair via readReminder. Slot 0 is always
	 * assigned, with an empty array if there are no elements.
	 */
	public final void readDefaultReminders(final StreamReader reader, KeyValuePair<Integer, Integer>[][] pairs)
	{
		
		final ArrayList pairList = new ArrayList();

		readArray(reader, new Action<Integer>(){ public void invoke(Integer sender)
		{
			int methodInit = 0;
			int minutesInit = 0;
			int[] method ={methodInit};
			int[] minutes ={minutesInit};

			readReminder(reader, method, minutes);
			int Method = method[0];
			int Minutes = minutes[0];
			pairList.addItem(new KeyValuePair<Integer, Integer>(Method, Minutes));
		}});

		pairs[0] = toPairArray(pairList);
	}

	// reads an object of string fields into name/value pairs, in their order
	@SuppressWarnings("unchecked")
	public final void readKeyValuePairs(final StreamReader reader, KeyValuePair<String, String>[][] pairs)
	{
		final java.util.List<KeyValuePair<String, String>> pairList = new java.util.ArrayList<KeyValuePair<String, String>>();

		readObjectFields(reader, new Predicate<String>() {
			@Override
			public boolean invoke(String fieldName)
			{
				String[] value = {null};
				readString(reader, value);
				// Values are read with readString, so a repeated field name yields two pairs in
				// input order.
				pairList.add(new KeyValuePair<String, String>(fieldName, value[0]));
				return true;
			}
		});

		pairs[0] = pairList.toArray(new KeyValuePair[0]);
	}

	/**
	 * Same shape as readDefaultReminders, but each element becomes a (type, method) pair via
	 * readNotification.
	 */
	public final void readNotificationSettings(final StreamReader reader, KeyValuePair<Integer, Integer>[][] pairs)
	{
		
		final ArrayList pairList = new ArrayList();

		readArray(reader, new Action<Integer>(){ public void invoke(Integer sender)
		{
			int typeInit = 0;
			int methodInit = 0;
			int[] type ={typeInit};
			int[] method ={methodInit};

			readNotification(reader, type, method);
			int Type = type[0];
			int Method = method[0];
			pairList.addItem(new KeyValuePair<Integer, Integer>(Type, Method));
		}});

		pairs[0] = toPairArray(pairList);
	}

	public final void readReminder(final StreamReader reader, int[] method, int[] minutes)
	{
		// The anonymous predicate can only capture final variables, so one-element arrays carry
		// its results. The defaults are method 2 and 0 minutes, so an object holding only the
		// minutes field yields method 2.
		final int [] defaultMethod = new int []{2};
		final int [] defaultMinutes = new int []{0};// default value for minutes

		readObjectFields(reader, new Predicate<String>(){ public boolean invoke(String sender)
		{
			String []methodStr = new String []{null};
			Integer []methodChoice = new Integer []{0};

			switch (extensionTable.lookup(sender))
			{
				case 0:
					readString(reader, methodStr);
					// An empty or null method string is rejected rather than falling back to the
					// default.
					if (StringHelper.isNullOrEmpty(methodStr[0]))
						throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", methodStr[0]));
					defaultMethod[0] = (int)Enum.parse(ReminderMethods.class, methodStr[0], true);
					break;
				case 1:
					readNumber(reader, methodChoice);
					if (null == methodChoice[0])
						throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", ResourceStringDecoder.decode(new byte[]{})));
					defaultMinutes[0] = methodChoice[0];
					break;
			}
			return true;
		}});

		// Copied out only after readObjectFields returns, so each output is its default or the
		// last value read for that field.
		method[0] = defaultMethod[0];
		minutes[0] = defaultMinutes[0];
	}

	public final void readNotification(final StreamReader reader, int[] type, int[] method)
	{
		int [] typeValue = new int []{0};// default value for NotificationType
		int [] methodValue = new int []{0};// default value for NotificationMethod

		readObjectFields(reader, new Predicate<String>(){ public boolean invoke(String sender)
		{
			String []value = new String []{null};
			readString(reader, value);
			// The value is read and checked before the switch, so a field matching neither case
			// must still hold a non-empty string or the parse fails.
			if (StringHelper.isNullOrEmpty(value[0]))
				throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", value[0]));
			
			// Index 0 is the same table entry readReminder uses for its method field.
			switch (extensionTable.lookup(sender))
			{
				case 2:
					typeValue[0] = (int)Enum.parse(NotificationType.class, value[0], true);
					break;
				case 0:
					methodValue[0] = (int)Enum.parse(NotificationMethod.class, value[0], true);
					break;
			}
			return true;
		}});

		method[0] = methodValue[0];
		type[0] = typeValue[0];
	}

	/**
	 * The caller's slot is written only after parsing finishes, so an exception leaves it
	 * untouched.
	 */
	public final void readExtendedCalendar(StreamReader reader, ExtendedCalendar[] extendedCalendar)
	{
		ExtendedCalendar[] calendar ={null};
		readObjectFields(reader, new ExtendedCalendarPredicate(this, calendar, reader));

		extendedCalendar[0] = calendar[0];
	}
	
	/**
	 * Same pattern for a plain Calendar via CalendarPredicate; read simply forwards here.
	 */
	public final void readCalendar(StreamReader reader, Calendar[] calendar)
	{
		Calendar[] cal ={null};
		readObjectFields(reader, new CalendarPredicate(this, cal, reader));

		calendar[0] = cal[0];
	}

	public final void read(StreamReader reader, Calendar[] calendar)
	{
		readCalendar(reader, calendar);
	}

	/**
	 * Entries are collected into calendarList through ExtendedCalendarListPredicate and
	 * ExtendedCalendarAction, then converted to an ExtendedCalendar array. Tokens absent from the
	 * input come back null.
	 */
	public final void readExtendedCalendarList(final StreamReader reader, ExtendedCalendar[][] calendars, String[] pageToken, String[] syncToken)
	{
		final ArrayList calendarList = new ArrayList();
		String[] page = {null};
		String[] sync = {null};
		readObjectFields(reader, new ExtendedCalendarListPredicate(this, reader, page, sync, calendarList));
		calendars[0] = TypeCast.castArray(calendarList.toArray(TypeCast.toType(ExtendedCalendar.class)), ExtendedCalendar[].class);
		pageToken[0] = page[0];
		syncToken[0] = sync[0];
	}

	// property names; the readers switch on their index in this table
	static final ExtensionTable extensionTable = new ExtensionTable(
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			"",
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}));
}
