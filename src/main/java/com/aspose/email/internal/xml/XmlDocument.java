package com.aspose.email.internal.xml;

import com.aspose.email.internal.ai.SearchFilterList;
import com.aspose.email.system.io.Stream;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * An XML document held in memory, as System.Xml.XmlDocument. White space between elements is dropped on loading,
 * as when PreserveWhitespace is false; external entities and DTDs are not fetched.
 */
public class XmlDocument extends XmlNode
{
	private String declaration;

	public XmlDocument()
	{
		// Built by the same configured builder that parsing uses.
		super(newBuilder().newDocument());
	}

	XmlDocument(Document document)
	{
		super(document);
	}

	private Document document()
	{
		return (Document) this.node;
	}

	static DocumentBuilder newBuilder()
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Namespace awareness sets local names and namespace URIs on parsed nodes. XmlReader
			// and namespace-aware XPath depend on them.
			factory.setNamespaceAware(true);
			// These three features stop the parser from reading DTDs or external entities that the
			// input names.
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The default handler ignores recoverable errors; rethrowing them makes parse report
			// them as IllegalArgumentException.
			builder.setErrorHandler(new org.xml.sax.helpers.DefaultHandler()
			{
				@Override
				public void error(org.xml.sax.SAXParseException e) throws SAXException
				{
					throw e;
				}
			});
			return builder;
		}
		catch (ParserConfigurationException ex)
		{
			// Raised when the parser does not support one of the features set above.
			throw new IllegalStateException(ex);
		}
	}

	/** Parses XML text into a DOM document; the text nodes of white space only stay when asked. */
	static Document parse(InputSource source, boolean keepWhitespace)
	{
		try
		{
			Document doc = newBuilder().parse(source);
			if (!keepWhitespace)
			{
				dropWhitespace(doc);
			}
			return doc;
		}
		catch (SAXException ex)
		{
			// Malformed XML is reported as IllegalArgumentException, and read failures as the
			// library's IOException.
			throw new IllegalArgumentException(ex.getMessage(), ex);
		}
		catch (IOException ex)
		{
			throw new com.aspose.email.system.exceptions.IOException(ex.getMessage(), ex);
		}
	}

	/**
	 * Removes text nodes that are all white space, at every depth. CDATA sections and text that
	 * has other characters keep their spaces.
	 */
	private static void dropWhitespace(Node parent)
	{
		Node child = parent.getFirstChild();
		while (child != null)
		{
			// The next sibling is taken before any removal, because removing the child unlinks it
			// from its siblings.
			Node next = child.getNextSibling();
			if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().isEmpty())
			{
				parent.removeChild(child);
			}
			else if (child.getNodeType() == Node.ELEMENT_NODE)
			{
				dropWhitespace(child);
			}
			child = next;
		}
	}

	/**
	 * This document object keeps its identity, and so does its wrapper. Wrappers held for the old
	 * content become detached.
	 */
	private void replaceWith(Document parsed)
	{
		Document doc = document();
		while (doc.getFirstChild() != null)
		{
			doc.removeChild(doc.getFirstChild());
		}
		for (Node n = parsed.getFirstChild(); n != null; n = n.getNextSibling())
		{
			// DOM cannot import a doctype into another document, so the doctype is dropped.
			if (n.getNodeType() == Node.DOCUMENT_TYPE_NODE)
			{
				continue;
			}
			doc.appendChild(doc.importNode(n, true));
		}
		// A declaration set by init is cleared. The declaration in the parsed text is not kept
		// either.
		this.declaration = null;
	}

	// ---- loading

	/** Loads the document from the stream, from its current position. */
	public void load(Stream stream)
	{
		InputStream in = Stream.toJava(stream, false);
		replaceWith(parse(new InputSource(in), false));
	}

	public void loadXml(String xml)
	{
		replaceWith(parse(new InputSource(new StringReader(xml)), false));
	}

	public void parse(String xml)
	{
		loadXml(xml);
	}

	/** Puts the XML declaration in front of the document. */
	public void init(String version, String encoding, String standalone)
	{
		// The version is always written; a null or empty encoding or standalone is left out. For
		// example, init("1.0", "utf-8", null) gives <?xml version="1.0" encoding="utf-8"?>.
		StringBuilder sb = new StringBuilder("<?xml version=\"").append(version).append('"');
		if (encoding != null && encoding.length() > 0)
		{
			sb.append(" encoding=\"").append(encoding).append('"');
		}
		if (standalone != null && standalone.length() > 0)
		{
			sb.append(" standalone=\"").append(standalone).append('"');
		}
		this.declaration = sb.append("?>").toString();
	}

	// ---- content

	public XmlNode getDocumentElement()
	{
		return of(document().getDocumentElement());
	}

	public XmlNode parse()
	{
		return getDocumentElement();
	}

	/** The names of the document, for a namespace manager. */
	public Object getNameTable()
	{
		// The document itself serves as its name table.
		return this;
	}

	public XmlNode createNode(String name)
	{
		return of(document().createElement(name));
	}

	public XmlAttribute createField(String name)
	{
		// The cast holds because of() wraps every Attr as an XmlAttribute.
		return (XmlAttribute) of(document().createAttribute(name));
	}

	/** Appends the node to the document and returns it. */
	public XmlNode wrap(XmlNode node)
	{
		// DOM rejects a node that belongs to another document, and rejects a second document
		// element.
		return addChild(node);
	}

	public XmlNode parseFilter(String xpath)
	{
		return selectSingleNode(xpath);
	}

	public XmlNode selectFilter(String xpath)
	{
		return selectSingleNode(xpath);
	}

	/** The markup of the whole document, with its XML declaration when it has one. */
	public String getXml()
	{
		StringBuilder sb = new StringBuilder();
		if (this.declaration != null)
		{
			sb.append(this.declaration);
		}
		// Each top-level node is serialized on its own, with no declaration. Only the stored
		// declaration leads the text.
		for (Node n = document().getFirstChild(); n != null; n = n.getNextSibling())
		{
			sb.append(of(n).getOuterXml());
		}
		return sb.toString();
	}

	@Override
	public String getOuterXml()
	{
		return getXml();
	}

	@Override
	public SearchFilterList<XmlAttribute> getAttributes()
	{
		// A document has no attributes; null, as for every other non-element node.
		return null;
	}
}
