/*
 * Wraps a DOM attribute; its value is read and set directly on the node kept by the XmlNode base.
 */
package com.aspose.email.internal.xml;

import org.w3c.dom.Attr;

/** An attribute of an element, as System.Xml.XmlAttribute. */
public class XmlAttribute extends XmlNode implements com.aspose.email.internal.ai.PropertyAttribute, FilterValue
{
	XmlAttribute(Attr attr)
	{
		super(attr);
	}

	@Override
	public String getValue()
	{
		return this.node.getNodeValue();
	}

	@Override
	public void setValue(String value)
	{
		this.node.setNodeValue(value);
	}
}
