package com.aspose.email.internal.xml;

public class XmlReader
{
}
