/*
 * Binds prefixes to namespace URIs in one map so that XPath evaluation can resolve them through
 * NamespaceContext. The xml and xmlns prefixes are bound from the start; addNamespace adds a
 * binding or replaces the one held for the same prefix.
 */
package com.aspose.email.internal.ai;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

/** Prefixes and the namespaces they stand for in XPath expressions, as System.Xml.XmlNamespaceManager. */
public class XmlNamespaceManager implements NamespaceContext
{
	private final HashMap<String, String> namespaces = new HashMap<String, String>();

	public XmlNamespaceManager(Object nameTable)
	{
		this.namespaces.put("xml", XMLConstants.XML_NS_URI);
		this.namespaces.put("xmlns", XMLConstants.XMLNS_ATTRIBUTE_NS_URI);
	}

	public void addNamespace(String prefix, String uri)
	{
		this.namespaces.put(prefix, uri);
	}

	@Override
	public String getNamespaceURI(String prefix)
	{
		String uri = this.namespaces.get(prefix);
		// An unbound prefix yields XMLConstants.NULL_NS_URI rather than null, as the
		// NamespaceContext contract asks.
		return uri == null ? XMLConstants.NULL_NS_URI : uri;
	}

	@Override
	public String getPrefix(String namespaceURI)
	{
		// HashMap order is unspecified, so when several prefixes map to one URI, which of them
		// comes back is not fixed.
		for (java.util.Map.Entry<String, String> e : this.namespaces.entrySet())
		{
			if (e.getValue().equals(namespaceURI))
			{
				return e.getKey();
			}
		}
		return null;
	}

	@Override
	public Iterator<String> getPrefixes(String namespaceURI)
	{
		ArrayList<String> found = new ArrayList<String>();
		for (java.util.Map.Entry<String, String> e : this.namespaces.entrySet())
		{
			if (e.getValue().equals(namespaceURI))
			{
				found.add(e.getKey());
			}
		}
		// The iterator runs over a snapshot list, so a later addNamespace does not change it.
		return found.iterator();
	}
}
