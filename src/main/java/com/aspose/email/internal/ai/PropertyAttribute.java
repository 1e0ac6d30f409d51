package com.aspose.email.internal.ai;

/** A named attribute of an element, read for its value; XmlAttribute is one. */
public interface PropertyAttribute
{
	/**
	 * The value of the attribute as text.
	 */
	String getValue();
}
