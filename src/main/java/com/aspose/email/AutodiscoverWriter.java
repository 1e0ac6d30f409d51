/*
 * Writes the XML of Autodiscover SOAP messages through an XmlWriter, naming each element by a
 * namespace index and a local name. getPrefix and getNamespaceUri map an index to the prefix and
 * URI written with each element. Null values are skipped rather than written as empty elements or
 * attributes.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.system.io.Stream;

/**
 * Writes the SOAP messages of the Autodiscover requests. Elements are named by a namespace
 * index and a local name, as the web service schema numbers its namespaces.
 */
class AutodiscoverWriter
{
    /**
     * Namespace indexes accepted by getPrefix and getNamespaceUri; any other index maps to an
     * empty prefix and an empty URI.
     */
    static final int SOAP = 4;
    static final int SOAP12 = 5;
    static final int XML_SCHEMA_INSTANCE = 6;
    static final int WS_ADDRESSING = 9;
    static final int AUTODISCOVER = 10;

    private final XmlWriter writer;

    AutodiscoverWriter(Stream stream)
    {
        this(XmlWriter.create(stream));
    }

    AutodiscoverWriter(XmlWriter writer)
    {
        this.writer = writer;
    }

    final XmlWriter getInnerWriter()
    {
        return writer;
    }

    static String getPrefix(int namespace)
    {
        switch (namespace)
        {
            // Both SOAP versions share one prefix but map to different URIs.
            case SOAP:
            case SOAP12:
                return ResourceStringDecoder.decode(new byte[] {});
            case XML_SCHEMA_INSTANCE:
                return ResourceStringDecoder.decode(new byte[] {});
            case WS_ADDRESSING:
                return ResourceStringDecoder.decode(new byte[] {});
            case AUTODISCOVER:
                return ResourceStringDecoder.decode(new byte[] {});
            default:
                return "";
        }
    }

    static String getNamespaceUri(int namespace)
    {
        switch (namespace)
        {
            case SOAP:
                return ResourceStringDecoder.decode(new byte[] {});
            case SOAP12:
                return ResourceStringDecoder.decode(new byte[] {});
            case XML_SCHEMA_INSTANCE:
                return ResourceStringDecoder.decode(new byte[] {});
            case WS_ADDRESSING:
                return ResourceStringDecoder.decode(new byte[] {});
            case AUTODISCOVER:
                // The Autodiscover URI is the same constant that AutodiscoverHelper exposes.
                return AutodiscoverHelper.REQUEST_HEADER_VALUE;
            default:
                return "";
        }
    }

    void writeStartElement(int namespace, String localName)
    {
        // Every element carries the prefix and URI of its namespace index.
        writer.writeStartElement(getPrefix(namespace), localName, getNamespaceUri(namespace));
    }

    void writeEndElement()
    {
        writer.writeEndElement();
    }

    // an element with text content; nothing is written for a null value
    void writeElement(int namespace, String localName, String value)
    {
        // Skipping null means an absent optional value leaves no empty element.
        if (value == null)
            return;
        writeStartElement(namespace, localName);
        writer.writeString(value);
        writer.writeEndElement();
    }

    // an attribute of the open element: the name, or the prefix and the local name when both are given
    void writeAttribute(String prefix, String localName, Object value)
    {
        if (value == null)
            return;
        // Booleans are written in lower case, other values by toString.
        String text = value instanceof Boolean ? value.toString().toLowerCase() : value.toString();
        // With no local name, prefix is taken as the full attribute name; AutodiscoverRequest uses
        // this form for the attributes of its outer element.
        if (localName == null || localName.length() == 0)
            writer.writeAttributeString(null, prefix, null, text);
        else
            writer.writeAttributeString(prefix, localName, null, text);
    }

    void writeValue(String value)
    {
        // A null value writes nothing.
        if (value != null)
            writer.writeString(value);
    }

    void flush()
    {
        writer.flush();
    }
}
