package com.aspose.email.internal.xml;

/** The schema of an XML serializable type, as System.Xml.Schema.XmlSchema; none is given. */
public class QuerySchema
{
}
