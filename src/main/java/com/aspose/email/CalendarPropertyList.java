/*
 * Keeps CalendarProperty entries in insertion order, with case-insensitive name lookup,
 * replacement and removal. add always appends, even when an entry with the same name already
 * exists. put first removes every entry with the new entry's name, so names set only through put
 * stay unique. toString writes ';' before each entry, and fromStrings builds a list from
 * "name=value" strings through the CalendarPropertyFactory singleton.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.List;

class CalendarPropertyList
{
	private List<CalendarProperty> items = new List<CalendarProperty>();
List<CalendarProperty> getItems()
	{
		return items;
	}

    public CalendarPropertyList()
    {
		this(false);
    }
	
    /**
     * The field initializer has already created items, so both constructors leave an empty list.
     */
    CalendarPropertyList(boolean fromDerivedCtor)
    {
    }

	@Override
	public String toString()
	{
		TextBuilder b = new TextBuilder();

		// Two entries A and B give ";A;B", and an empty list appends nothing.
		for (CalendarProperty p : items)
		{
			b.append(';');
			b.append(p.toString());
		}

		return b.toString();
	}

	public final CalendarProperty findByName(String name)
	{
		if (items == null)
			return null;

		for (CalendarProperty p : items)
		{
			// Names are compared ignoring case, and the first match in list order wins.
			if (StringHelper.compare(name, p.getName(), true) == 0)
				return p;
		}

		return null;
	}

	/**
	 * The new list holds the same property objects as this one, not copies.
	 */
	public final CalendarPropertyList findAllByName(String name)
	{
		CalendarPropertyList result = new CalendarPropertyList();

		for (CalendarProperty p : this.items)
		{
			if (StringHelper.compare(p.getName(), name, true) == 0)
				result.add(p);
		}

		return result;
	}

	public final boolean add(CalendarProperty property)
	{
		items.addItem(property);
		return true;
	}

	final void addFirst(CalendarProperty property)
	{
		items.insertItem(0, property);
	}

	public final boolean put(CalendarProperty property)
	{
		if (property != null)
		{
			// Matches are gathered into a separate list before removal, so items is not changed
			// while it is being iterated.
			CalendarPropertyList properties = this.findAllByName(property.getName());

			for (CalendarProperty p : properties.items)
			{
				this.remove(p);
			}

			return this.add(property);
		}

		// A null property changes nothing and reports false.
		return false;
	}

	// sets the value type parameter (VALUE=...), in place of the one there was
	final void setValueType(VCardParameterValue valueType)
	{
		put(valueType);
	}

	public final boolean remove(CalendarProperty property)
	{
		// The result tells whether the property was present before removal.
		boolean result = this.items.containsItem(property);
		this.items.removeItem(property);
		return result;
	}

	/**
	 * Removes only the first entry whose name matches, ignoring case.
	 */
	public final CalendarProperty removeByName(String name)
	{
		int index = -1;
		CalendarProperty result = null;

		for (int i = 0; i < items.size(); i++)
		{
			result = this.items.get_Item(i);

			if (StringHelper.compare(result.getName(), name, true) == 0)
			{
				index = i;
				break;
			}
		}

		// The loop leaves the last inspected entry in result, so result is reset to null when no
		// name matched.
		if (index > -1)
			this.items.removeAt(index);
		else
			result = null;

		return result;
	}

	public final int getCount()
	{
		return this.items.size();
	}

	// Parses "name=value" entries; empty entries and one specific name/value pair are skipped.
	static CalendarPropertyList fromStrings(String[] propertyStrings)
	{
		ArgumentChecks.check(propertyStrings, ByteStrings.decode(new byte[]{}));

		CalendarPropertyList result = new CalendarPropertyList();
		CalendarPropertyFactory csp = CalendarPropertyFactory.getInstance();

		for (String s : propertyStrings)
		{
			if (!StringHelper.isNullOrEmpty(s))
			{
				int index = StringHelper.indexOf(s, '=');

				String name = index < 0 ? s : StringHelper.substring(s, 0, index);
				// "TZID=UTC" gives name "TZID" and value "UTC"; "X=" and "X" both give name "X"
				// and StringHelper.empty as the value.
				String value = (index < 0 || index >= s.length() - 1) ? StringHelper.empty : StringHelper.substring(s, index + 1);

				// A string is skipped only when both tests hold: the name check is an exact
				// areEqual, and the value goes through StringHelper.matches.
				if (!(StringHelper.areEqual(ByteStrings.decode(new byte[]{}), name) && StringHelper.matches(value, ByteStrings.decode(new byte[]{}))))
				{
					CalendarProperty property = csp.create(name, value);
					result.add(property);
				}
			}
		}

		return result;
	}
}
