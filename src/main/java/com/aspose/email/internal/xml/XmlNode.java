package com.aspose.email.internal.xml;

import com.aspose.email.internal.ai.SearchFilterList;
import com.aspose.email.internal.ai.XmlNamespaceManager;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

/**
 * A node of an XML document, as System.Xml.XmlNode. The value of an element is its text; names are qualified names.
 * Each DOM node has one wrapper, so wrappers of the same node are the same object.
 */
public class XmlNode implements com.aspose.email.internal.ai.ElementNode
{
	/**
	 * The user-data key under which a DOM node keeps its wrapper.
	 */
	private static final String WRAPPER = XmlNode.class.getName();

	final Node node;

	XmlNode(Node node)
	{
		this.node = node;
		// From here on, of() returns this object for the node. Copies made by importNode or
		// cloneNode get wrappers of their own.
		node.setUserData(WRAPPER, this, null);
	}

	/** The wrapper of a DOM node, made on first use. */
	static XmlNode of(Node node)
	{
		if (node == null)
		{
			return null;
		}
		// An existing wrapper is reused, so == holds between wrappers of the same node.
		Object known = node.getUserData(WRAPPER);
		if (known != null)
		{
			return (XmlNode) known;
		}
		// The wrapper class follows the DOM node type, which is why callers' casts to XmlAttribute
		// and XmlDocument hold.
		if (node instanceof Attr)
		{
			return new XmlAttribute((Attr) node);
		}
		if (node instanceof Document)
		{
			return new XmlDocument((Document) node);
		}
		return new XmlNode(node);
	}

	// ---- names and values

	public String getName()
	{
		return this.node.getNodeName();
	}

	public String getTag()
	{
		return getName();
	}

	/** The text of an element or document; the value of an attribute, text or comment. */
	public String getValue()
	{
		if (this.node.getNodeType() == Node.ELEMENT_NODE || this.node.getNodeType() == Node.DOCUMENT_NODE)
		{
			return getInnerText();
		}
		return this.node.getNodeValue();
	}

	public void setValue(String value)
	{
		if (this.node.getNodeType() == Node.ELEMENT_NODE)
		{
			// Replaces all children of the element with a single text node.
			this.node.setTextContent(value);
		}
		else
		{
			this.node.setNodeValue(value);
		}
	}

	public String getInnerText()
	{
		String text = this.node.getTextContent();
		// DOM gives null text content for a document or doctype; that is read as "".
		return text == null ? "" : text;
	}

	public String getText()
	{
		return getInnerText();
	}

	/** The markup of the node and its content. */
	public String getOuterXml()
	{
		try
		{
			Transformer t = TransformerFactory.newInstance().newTransformer();
			// Without this setting every serialized fragment would start with its own declaration.
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter out = new StringWriter();
			t.transform(new DOMSource(this.node), new StreamResult(out));
			return out.toString();
		}
		catch (TransformerException ex)
		{
			throw new IllegalStateException(ex);
		}
	}

	// ---- structure

	/** The attributes of an element; null for other nodes. */
	public SearchFilterList<XmlAttribute> getAttributes()
	{
		NamedNodeMap map = this.node.getAttributes();
		// A new list on each call. NamedNodeMap does not promise the order of the source.
		if (map == null || this.node.getNodeType() != Node.ELEMENT_NODE)
		{
			return null;
		}
		ArrayList<XmlAttribute> items = new ArrayList<XmlAttribute>();
		for (int i = 0; i < map.getLength(); i++)
		{
			items.add((XmlAttribute) of(map.item(i)));
		}
		return new SearchFilterList<XmlAttribute>(items, this);
	}

	public SearchFilterList<XmlAttribute> getFields()
	{
		return getAttributes();
	}

	public SearchFilterList<XmlNode> getChildNodes()
	{
		return listOf(this.node.getChildNodes());
	}

	public SearchFilterList<XmlNode> getChildren()
	{
		return getChildNodes();
	}

	/** The elements of that name below this node, in document order; "*" takes all. */
	public SearchFilterList<XmlNode> getElementsByTagName(String name)
	{
		if (this.node instanceof org.w3c.dom.Element)
		{
			// Matches on the qualified name as written, prefix included.
			return listOf(((org.w3c.dom.Element) this.node).getElementsByTagName(name));
		}
		if (this.node instanceof org.w3c.dom.Document)
		{
			return listOf(((org.w3c.dom.Document) this.node).getElementsByTagName(name));
		}
		// Other node types get an empty list, because a new fragment has no children.
		return listOf(this.node.getOwnerDocument().createDocumentFragment().getChildNodes());
	}

	public XmlNode firstChild()
	{
		return of(this.node.getFirstChild());
	}

	public XmlNode nextSibling()
	{
		return of(this.node.getNextSibling());
	}

	public XmlNode getParent()
	{
		return of(this.node.getParentNode());
	}

	/** The first child element of the name, or null. */
	public XmlNode getChild(String name)
	{
		for (Node n = this.node.getFirstChild(); n != null; n = n.getNextSibling())
		{
			// Matched on the qualified name, so "a:x" and "x" are different names.
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(name))
			{
				return of(n);
			}
		}
		return null;
	}

	/** Sets the attribute on this element, in place of one of the same name. */
	public XmlAttribute setAttributeNode(XmlAttribute attribute)
	{
		((Element) this.node).setAttributeNode((Attr) attribute.node);
		// The DOM call above fails for a non-element node, for an attribute of another document,
		// or for an attribute another element already owns.
		return attribute;
	}

	/** Appends the node (taken from where it was) and returns it. */
	public XmlNode addChild(XmlNode child)
	{
		// appendChild first detaches the child from its current parent.
		this.node.appendChild(child.node);
		return child;
	}

	// ---- XPath

	public XmlNode selectSingleNode(String xpath)
	{
		return selectSingleNode(xpath, null);
	}

	public XmlNode selectSingleNode(String xpath, XmlNamespaceManager namespaces)
	{
		SearchFilterList<XmlNode> found = selectNodes(xpath, namespaces);
		// The first match, or null when nothing matches.
		return found.size() == 0 ? null : found.get(0);
	}

	public SearchFilterList<XmlNode> selectNodes(String xpath, XmlNamespaceManager namespaces)
	{
		// Without a namespace manager, an expression with prefixed names cannot be resolved and
		// fails.
		XPath path = XPathFactory.newInstance().newXPath();
		if (namespaces != null)
		{
			path.setNamespaceContext(namespaces);
		}
		try
		{
			// Relative paths start from this node. An expression that does not yield a node set
			// fails here too.
			return listOf((NodeList) path.evaluate(xpath, this.node, XPathConstants.NODESET));
		}
		catch (XPathExpressionException ex)
		{
			throw new IllegalArgumentException("'" + xpath + "' has an invalid token.", ex);
		}
	}

	public SearchFilterList<XmlNode> select(String xpath)
	{
		return selectNodes(xpath, null);
	}

	public XmlNode selectNode(String xpath)
	{
		return selectSingleNode(xpath);
	}

	public XmlNode find(String xpath)
	{
		return selectSingleNode(xpath);
	}

	public XmlNode findChild(String xpath)
	{
		return selectSingleNode(xpath);
	}

	public XmlNode findChild(String xpath, XmlNamespaceManager namespaces)
	{
		return selectSingleNode(xpath, namespaces);
	}

	public XmlNode findWithNamespaces(String xpath, XmlNamespaceManager namespaces)
	{
		return selectSingleNode(xpath, namespaces);
	}

	static SearchFilterList<XmlNode> listOf(NodeList nodes)
	{
		ArrayList<XmlNode> items = new ArrayList<XmlNode>();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			items.add(of(nodes.item(i)));
		}
		// A snapshot: later changes to the DOM do not alter the list.
		return new SearchFilterList<XmlNode>(items, null);
	}

	@Override
	public String toString()
	{
		return getName();
	}
}
