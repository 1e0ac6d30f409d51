package com.aspose.email.internal.ai;

import com.aspose.email.internal.xml.XmlAttribute;
import com.aspose.email.internal.xml.XmlNode;

/** An element of an XML document as the readers of settings see it; XmlNode is one. */
public interface ElementNode
{
	String getName();

	/**
	 * The attributes, as a list that can also add an attribute to the element.
	 */
	SearchFilterList<XmlAttribute> getAttributes();

	SearchFilterList<XmlNode> getElementsByTagName(String name);
}
