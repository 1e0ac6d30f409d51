package com.aspose.email.internal.xml;

import com.aspose.email.internal.io.StringTextReader;
import com.aspose.email.system.io.Stream;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * Reads XML node by node, forward only, as System.Xml.XmlReader. Node types are the XmlNodeType values: 1 Element,
 * 2 Attribute, 3 Text, 4 CDATA, 7 ProcessingInstruction, 8 Comment, 10 DocumentType, 13 Whitespace, 15 EndElement.
 * The document is parsed on creation; an element without content is read as an empty element.
 */
public class XmlReader
{
	private static final int ELEMENT = 1;
	private static final int ATTRIBUTE = 2;
	private static final int TEXT = 3;
	private static final int CDATA = 4;
	private static final int PROCESSING_INSTRUCTION = 7;
	private static final int COMMENT = 8;
	private static final int DOCUMENT_TYPE = 10;
	private static final int WHITESPACE = 13;
	private static final int END_ELEMENT = 15;

	/** One node in document order; an element with content has a second event for its end. */
	private static final class Event
	{
		final Node node;
		final int type;
		final int depth;
		/**
		 * Index of the element's END_ELEMENT event. It stays -1 for an element with no children,
		 * which is read as empty.
		 */
		int end = -1;

		Event(Node node, int type, int depth)
		{
			this.node = node;
			this.type = type;
			this.depth = depth;
		}
	}

	/**
	 * Every node is in this list from the start; reading only moves current along it.
	 */
	private final ArrayList<Event> events = new ArrayList<Event>();
	/**
	 * -1 before the first read, and events.size() after the end.
	 */
	private int current = -1;
	/**
	 * Index into the current element's attribute map while on an attribute; otherwise -1.
	 */
	private int attribute = -1;
	private int whitespaceHandling;
	private boolean closed;

	public XmlReader(Stream stream)
	{
		// White-space text is kept here so that setWhitespaceHandling decides whether it is read.
		this(XmlDocument.parse(new InputSource(Stream.toJava(stream, false)), true));
	}

	private XmlReader(Document document)
	{
		// Top-level comments, processing instructions and the doctype become depth-0 events next
		// to the root element.
		for (Node n = document.getFirstChild(); n != null; n = n.getNextSibling())
		{
			flatten(n, 0);
		}
	}

	private XmlReader(Node element)
	{
		// Used by readSubtree: in the new reader the element is at depth 0.
		flatten(element, 0);
	}

	public static XmlReader create(StringTextReader reader)
	{
		return new XmlReader(XmlDocument.parse(new InputSource(new StringReader(reader.readToEnd())), true));
	}

	private void flatten(Node n, int depth)
	{
		switch (n.getNodeType())
		{
			case Node.ELEMENT_NODE:
			{
				Event start = new Event(n, ELEMENT, depth);
				this.events.add(start);
				// <a></a> parses to no children, so it reads as an empty element, the same as
				// <a/>.
				if (n.hasChildNodes())
				{
					for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
					{
						flatten(c, depth + 1);
					}
					// Set before the end event is added, so it holds that event's index.
					start.end = this.events.size();
					this.events.add(new Event(n, END_ELEMENT, depth));
				}
				break;
			}
			case Node.TEXT_NODE:
				// A text node that is all white space becomes WHITESPACE, which whitespaceHandling
				// can skip. CDATA is never treated as white space.
				this.events.add(new Event(n, n.getNodeValue().trim().isEmpty() ? WHITESPACE : TEXT, depth));
				break;
			case Node.CDATA_SECTION_NODE:
				this.events.add(new Event(n, CDATA, depth));
				break;
			case Node.COMMENT_NODE:
				this.events.add(new Event(n, COMMENT, depth));
				break;
			case Node.PROCESSING_INSTRUCTION_NODE:
				this.events.add(new Event(n, PROCESSING_INSTRUCTION, depth));
				break;
			case Node.DOCUMENT_TYPE_NODE:
				this.events.add(new Event(n, DOCUMENT_TYPE, depth));
				break;
			// Other node types produce no event.
			default:
				break;
		}
	}

	private Event event()
	{
		return this.current >= 0 && this.current < this.events.size() ? this.events.get(this.current) : null;
	}

	private Node attributeNode()
	{
		// Valid only while attribute >= 0 and current is on an element.
		return this.events.get(this.current).node.getAttributes().item(this.attribute);
	}

	private boolean skipped(Event e)
	{
		// Any nonzero value skips every WHITESPACE event.
		return e.type == WHITESPACE && this.whitespaceHandling != 0;
	}

	/** 0 reads all white space, 1 and 2 leave white space between elements out. */
	public void setWhitespaceHandling(int value)
	{
		this.whitespaceHandling = value;
	}

	/** Moves to the next node; false at the end. */
	public boolean read()
	{
		if (this.closed)
		{
			return false;
		}
		// Reading leaves any attribute and goes back to node events.
		this.attribute = -1;
		do
		{
			this.current++;
		}
		while (this.current < this.events.size() && skipped(this.events.get(this.current)));
		if (this.current >= this.events.size())
		{
			// Clamped, so repeated reads past the end stay there and event() returns null.
			this.current = this.events.size();
			return false;
		}
		return true;
	}

	/** Moves past white space and comments to the next content node; returns its type. */
	private int moveToContent()
	{
		this.attribute = -1;
		// Before the first read, this reads the first node.
		if (this.current < 0)
		{
			read();
		}
		while (event() != null)
		{
			int t = event().type;
			if (t == ELEMENT || t == END_ELEMENT || t == TEXT || t == CDATA)
			{
				return t;
			}
			if (!read())
			{
				break;
			}
		}
		return 0;
	}

	public int getNodeType()
	{
		Event e = event();
		if (e == null)
		{
			// 0 (None) before the first read and after the end.
			return 0;
		}
		// On an attribute the element's event stays current; the attribute index decides the type
		// reported.
		return this.attribute >= 0 ? ATTRIBUTE : e.type;
	}

	public int getDepth()
	{
		Event e = event();
		if (e == null)
		{
			return 0;
		}
		return this.attribute >= 0 ? e.depth + 1 : e.depth;
	}

	private Node currentNode()
	{
		Event e = event();
		if (e == null)
		{
			return null;
		}
		return this.attribute >= 0 ? attributeNode() : e.node;
	}

	public String getName()
	{
		Node n = currentNode();
		if (n == null)
		{
			return "";
		}
		int t = getNodeType();
		// Text, CDATA, comments and white space have no name.
		return t == ELEMENT || t == END_ELEMENT || t == ATTRIBUTE || t == PROCESSING_INSTRUCTION || t == DOCUMENT_TYPE
				? n.getNodeName() : "";
	}

	public String getLocalName()
	{
		Node n = currentNode();
		if (n == null)
		{
			return "";
		}
		String name = getName();
		// A node without a local name uses the part after the colon: "x:y" gives "y". indexOf
		// gives -1 when there is no colon, so the whole name is used.
		return n.getLocalName() != null ? n.getLocalName() : name.substring(name.indexOf(':') + 1);
	}

	public String getNamespaceUri()
	{
		Node n = currentNode();
		return n == null || n.getNamespaceURI() == null ? "" : n.getNamespaceURI();
	}

	/** The text of a text, white space, comment or attribute node; empty for elements. */
	public String getValue()
	{
		Node n = currentNode();
		if (n == null)
		{
			return "";
		}
		int t = getNodeType();
		// A processing instruction gives its data; a doctype gives "".
		return t == ELEMENT || t == END_ELEMENT || n.getNodeValue() == null ? "" : n.getNodeValue();
	}

	public boolean isNonEmptyElement()
	{
		Event e = event();
		// False while on an attribute. An element with no children counts as empty.
		return e != null && this.attribute < 0 && e.type == ELEMENT && e.end >= 0;
	}

	// ---- attributes

	public int getAttributeCount()
	{
		Event e = event();
		if (e == null || e.type != ELEMENT)
		{
			return 0;
		}
		return e.node.getAttributes().getLength();
	}

	public boolean moveToAttribute(String name)
	{
		Event e = event();
		if (e == null || e.type != ELEMENT)
		{
			return false;
		}
		NamedNodeMap map = e.node.getAttributes();
		// Matched on the qualified name. The index stays in use until the next read.
		for (int i = 0; i < map.getLength(); i++)
		{
			if (map.item(i).getNodeName().equals(name))
			{
				this.attribute = i;
				return true;
			}
		}
		return false;
	}

	/** The value of the attribute of the local name and namespace, or null. */
	public String getAttribute(String localName, String namespaceUri)
	{
		Event e = event();
		if (e == null || e.type != ELEMENT)
		{
			return null;
		}
		// An empty namespace means none, which getNamedItemNS takes as null.
		String ns = namespaceUri == null || namespaceUri.length() == 0 ? null : namespaceUri;
		Attr a = (Attr) e.node.getAttributes().getNamedItemNS(ns, localName);
		return a == null ? null : a.getValue();
	}

	// ---- reading content

	public boolean isStartElement(String name)
	{
		// Moves past comments and white space even when the answer is false.
		return moveToContent() == ELEMENT && getName().equals(name);
	}

	/** Reads on to the next element of that name; false, at the end, when there is none. */
	public boolean readToFollowing(String name)
	{
		// Starts at the node after the current one, so the current element never matches. With no
		// match the reader ends up past the last node.
		while (read())
		{
			if (getNodeType() == ELEMENT && getName().equals(name))
			{
				return true;
			}
		}
		return false;
	}

	public boolean moveToElement(String name)
	{
		return readToFollowing(name);
	}

	/** Checks that the content node is an element of that name and reads past it. */
	public void readStartElement(String name)
	{
		if (!isStartElement(name))
		{
			throw new IllegalStateException("Element '" + name + "' was not found.");
		}
		// Moves to the first child, or past the element when it is empty.
		read();
	}

	public boolean isStartElement(String localName, String namespaceUri)
	{
		// An element with no namespace has the URI "", so "" must be passed to match it; null
		// never matches.
		return moveToContent() == ELEMENT && getLocalName().equals(localName) && getNamespaceUri().equals(namespaceUri);
	}

	/**
	 * On an element, the text, white space and CDATA that follow it, up to the next markup; on such a node, it and
	 * those that follow. The reader stops on the node after them.
	 */
	public String readString()
	{
		this.attribute = -1;
		Event e = event();
		if (e == null)
		{
			return "";
		}
		if (e.type == ELEMENT)
		{
			// An empty element has no text, and the reader does not move.
			if (e.end < 0)
			{
				return "";
			}
			read();
		}
		StringBuilder sb = new StringBuilder();
		// Stops at any other node, including a comment. For <a>x<!--c-->y</a>, called on a, it
		// gives "x".
		while (event() != null && isText(event().type))
		{
			// White-space text is added only when read does not skip it.
			sb.append(event().node.getNodeValue());
			read();
		}
		return sb.toString();
	}

	private static boolean isText(int type)
	{
		return type == TEXT || type == CDATA || type == WHITESPACE;
	}

	/** The text content of the element (comments and processing instructions left out); moves past its end. */
	public String readElementContent()
	{
		if (moveToContent() != ELEMENT)
		{
			throw new IllegalStateException("The reader is not on an element.");
		}
		Event e = event();
		StringBuilder sb = new StringBuilder();
		if (e.end >= 0)
		{
			// The events are walked directly, so white space is included whatever
			// whitespaceHandling says.
			for (int i = this.current + 1; i < e.end; i++)
			{
				Event c = this.events.get(i);
				if (c.type == ELEMENT)
				{
					// The reader is left on the element.
					throw new IllegalStateException("ReadElementContentAsString method is not supported on node type Element.");
				}
				// Comments and processing instructions are passed over: <a>x<!--c-->y</a> gives
				// "xy".
				if (isText(c.type))
				{
					sb.append(c.node.getNodeValue());
				}
			}
			// Jumps to the end event, so the read below lands after the element.
			this.current = e.end;
		}
		// For an empty element this read alone moves past it.
		read();
		return sb.toString();
	}

	public String readElementString()
	{
		return readElementContent();
	}

	/** Skips the children of the element; the reader stops on the node after it. */
	public void skip()
	{
		this.attribute = -1;
		Event e = event();
		// On any other node, skip is a plain read.
		if (e != null && e.type == ELEMENT && e.end >= 0)
		{
			this.current = e.end;
		}
		read();
	}

	/** The markup of the element or attribute; the reader moves past an element. */
	public String readOuterXml()
	{
		if (this.current < 0)
		{
			// Only before the first read: it moves to the first content node.
			moveToContent();
		}
		Event e = event();
		if (e == null)
		{
			return "";
		}
		if (this.attribute >= 0)
		{
			Node a = attributeNode();
			// Written as name="value" with &, " and < escaped; the reader does not move.
			return a.getNodeName() + "=\"" + a.getNodeValue().replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") + "\"";
		}
		if (e.type != ELEMENT)
		{
			// Other node types give "" and the reader does not move.
			return "";
		}
		// The DOM subtree is serialized, so quoting and empty tags follow the transformer, not the
		// source text.
		String xml = XmlNode.of(e.node).getOuterXml();
		if (e.end >= 0)
		{
			this.current = e.end;
		}
		read();
		return xml;
	}

	public String readValue()
	{
		return readOuterXml();
	}

	/** A reader of the current element and its content; this reader goes on from the element's end. */
	public XmlReader readSubtree()
	{
		Event e = event();
		if (e == null || e.type != ELEMENT)
		{
			throw new IllegalStateException("ReadSubtree can be called only if the reader is on an element node.");
		}
		// The sub-reader has its own events over the same DOM nodes, and its depths start at 0.
		XmlReader sub = new XmlReader(e.node);
		sub.whitespaceHandling = this.whitespaceHandling;
		this.attribute = -1;
		if (e.end >= 0)
		{
			// This reader stays on the end event, or on the element itself when it is empty. The
			// next read goes past it.
			this.current = e.end;
		}
		return sub;
	}

	public void close()
	{
		this.closed = true;
		// After close, read returns false and every getter sees no node.
		this.current = this.events.size();
	}

	public void dispose()
	{
		close();
	}
}
