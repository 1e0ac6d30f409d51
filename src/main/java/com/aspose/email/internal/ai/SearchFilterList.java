package com.aspose.email.internal.ai;

import com.aspose.email.internal.xml.XmlAttribute;
import com.aspose.email.internal.xml.XmlNode;

import java.util.Iterator;
import java.util.List;

/**
 * A list of nodes, as System.Xml.XmlNodeList; the attributes of an element are such a list, where an attribute
 * is also found by its name and added to the element.
 */
public class SearchFilterList<T extends XmlNode> implements Iterable<T>
{
	private final List<T> items;
	private final XmlNode owner;

	public SearchFilterList(List<T> items, XmlNode owner)
	{
		this.items = items;
		// owner is null for a plain node list; only the attribute list of an element takes
		// addField.
		this.owner = owner;
	}

	public int size()
	{
		return this.items.size();
	}

	public int getCount()
	{
		return this.items.size();
	}

	public T get(int index)
	{
		return this.items.get(index);
	}

	/** The item of the name, or null. */
	public T get(String name)
	{
		for (T item : this.items)
		{
			// The first item whose name matches exactly, case included.
			if (item.getName().equals(name))
			{
				return item;
			}
		}
		return null;
	}

	public T getItem(String name)
	{
		return get(name);
	}

	public T getNamedItem(String name)
	{
		return get(name);
	}

	public T getField(String name)
	{
		return get(name);
	}

	/** Sets the attribute on the element (replacing one of the same name) and returns it. */
	@SuppressWarnings("unchecked")
	public XmlAttribute addField(XmlAttribute attribute)
	{
		if (this.owner == null)
		{
			throw new UnsupportedOperationException("Only the attributes of an element take an attribute.");
		}
		// A same-named attribute leaves the list first, so each name appears in the list only
		// once.
		XmlAttribute old = (XmlAttribute) get(attribute.getName());
		if (old != null)
		{
			this.items.remove(old);
		}
		// The element is changed as well as the list, so the two agree.
		this.owner.setAttributeNode(attribute);
		// The unchecked cast holds only for a list of attributes, which the owner check stands
		// for.
		this.items.add((T) attribute);
		return attribute;
	}

	@Override
	public Iterator<T> iterator()
	{
		return this.items.iterator();
	}
}
