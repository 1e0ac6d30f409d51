package com.aspose.email.internal.propertybag;

import com.aspose.email.internal.hw.PropertyBag;

import java.util.ArrayList;
import java.util.Iterator;

/** A JSON array: strings, numbers, booleans, nulls, objects ({@link PropertyBag}) or arrays. */
public class ValueList implements Iterable<Object>
{
	private final ArrayList<Object> items = new ArrayList<Object>();

	public void add(Object value)
	{
		this.items.add(value);
	}

	public int size()
	{
		return this.items.size();
	}

	/** The item at the index, which is an object. */
	public PropertyBag get(int index)
	{
		// Throws ClassCastException when the item is not an object; getValue returns any item.
		return (PropertyBag) this.items.get(index);
	}

	public Object getValue(int index)
	{
		return this.items.get(index);
	}

	/** The items as text, with the separator between them. */
	public String join(String separator)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < this.items.size(); i++)
		{
			if (i > 0)
			{
				sb.append(separator);
			}
			// A null item is written as "null"; other items by their toString.
			sb.append(String.valueOf(this.items.get(i)));
		}
		return sb.toString();
	}

	@Override
	public Iterator<Object> iterator()
	{
		return this.items.iterator();
	}
}
