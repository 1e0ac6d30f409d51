package com.aspose.email.internal.xml;

/** A named value of a filter element, read for its value; XmlAttribute is one. */
public interface FilterValue
{
	/**
	 * For an XmlAttribute this is the attribute's DOM node value.
	 */
	String getValue();
}
