/*
 * Builds markup in a text buffer and sends it to the stream in pieces: each element end pushes the
 * buffer out. A start tag stays open after its name, so attributes and namespace declarations can
 * still be added; the first content, the element's end or a flush closes it, and an element that
 * ends while its tag is open is written self-closing. A stack of scopes, innermost last, keeps
 * each open element's name, the prefixes it declares and whether it holds text or child elements;
 * these decide namespace lookups and indenting.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Writes XML to a stream, as System.Xml.XmlWriter: the text goes out in the writer's encoding, after its byte order
 * mark. Namespaces an element or attribute needs are declared on the element unless declared in scope already.
 * Formatting 1 indents nested elements by two spaces.
 */
public class XmlWriter
{
	/**
	 * One open element: its name as written, the prefixes it declares (the empty key is the
	 * default namespace), and which kinds of content it has received, which decides whether its
	 * end tag is indented.
	 */
	private static final class Scope
	{
		final String name;
		/**
		 * Filled by closeStartTag for queued declarations and by writeAttributeString for explicit
		 * xmlns attributes.
		 */
		final HashMap<String, String> prefixes = new HashMap<String, String>();
		boolean hasChildElements;
		boolean hasText;

		Scope(String name)
		{
			this.name = name;
		}
	}

	private final Stream stream;
	private final TextEncoding encoding;
	/**
	 * Pending text; pushOut encodes it, writes it to the stream and empties it.
	 */
	private final StringBuilder out = new StringBuilder();
	private final ArrayList<Scope> scopes = new ArrayList<Scope>();
	/**
	 * Set after the preamble is written, so the preamble goes out only before the first bytes.
	 */
	private boolean started;
	/**
	 * Set by create; beforeContent then writes the declaration ahead of the first content.
	 */
	private boolean declarationDue;
	private boolean indent;

	// the start tag being written: attributes may still be added
	private Scope open;
	/**
	 * Name/value pairs for the open start tag, in the order they were added; written when the tag
	 * closes.
	 */
	private final ArrayList<String[]> openAttributes = new ArrayList<String[]>();
	/**
	 * Prefix-to-namespace declarations that the open element or its attributes need.
	 */
	private final HashMap<String, String> openNeeds = new HashMap<String, String>();

	public XmlWriter(Stream stream, TextEncoding encoding)
	{
		this.stream = stream;
		this.encoding = encoding == null ? TextEncoding.getUtf8() : encoding;
	}

	/** A writer in UTF-8 that starts the document with the XML declaration. */
	public static XmlWriter create(Stream stream)
	{
		XmlWriter writer = new XmlWriter(stream, TextEncoding.getUtf8());
		writer.declarationDue = true;
		return writer;
	}

	public void setFormatting(int formatting)
	{
		// Any value other than 1 turns indenting off.
		this.indent = formatting == 1;
	}

	public void writeHeader(int formatting)
	{
		setFormatting(formatting);
	}

	// ---- document

	public void writeStartDocument()
	{
		// Clearing the flag prevents a second declaration from create's lazy path. The encoding
		// named is the writer's own, so the declared encoding matches the bytes.
		this.declarationDue = false;
		this.out.append("<?xml version=\"1.0\" encoding=\"").append(this.encoding.getWebName()).append("\"?>");
	}

	public void writeBeginCard()
	{
		writeStartDocument();
	}

	public void writeEndDocument()
	{
		while (!this.scopes.isEmpty())
		{
			writeEndElement();
		}
	}

	// ---- elements

	private String lookupPrefix(String ns)
	{
		// Searches from the innermost scope outward, so the nearest declaration wins. Within one
		// scope, HashMap order decides between two prefixes bound to the same namespace.
		for (int i = this.scopes.size() - 1; i >= 0; i--)
		{
			for (java.util.Map.Entry<String, String> e : this.scopes.get(i).prefixes.entrySet())
			{
				if (e.getValue().equals(ns))
				{
					return e.getKey();
				}
			}
		}
		return null;
	}

	private String lookupNamespace(String prefix)
	{
		for (int i = this.scopes.size() - 1; i >= 0; i--)
		{
			String ns = this.scopes.get(i).prefixes.get(prefix);
			if (ns != null)
			{
				return ns;
			}
		}
		// An undeclared empty prefix maps to no namespace. For example, prefix "" with namespace
		// "" queues no declaration. Other undeclared prefixes give null.
		return prefix.length() == 0 ? "" : null;
	}

	private void beforeContent(boolean element)
	{
		if (this.declarationDue)
		{
			writeStartDocument();
		}
		// Any content closes the pending start tag, so no attributes can be added after it.
		closeStartTag();
		Scope parent = this.scopes.isEmpty() ? null : this.scopes.get(this.scopes.size() - 1);
		if (parent != null)
		{
			if (element)
			{
				parent.hasChildElements = true;
			}
			else
			{
				parent.hasText = true;
			}
		}
		// With indenting on, an element starts on a new line indented by its depth. For example, b
		// inside a gets a line break and two spaces before <b. No break is added inside a parent
		// that already holds text. At top level, a break is added only while the buffer holds
		// text, such as the declaration.
		if (element && this.indent && (parent == null ? this.out.length() > 0 : !parent.hasText))
		{
			newLine(this.scopes.size());
		}
	}

	private void newLine(int level)
	{
		this.out.append(System.lineSeparator());
		for (int i = 0; i < level; i++)
		{
			this.out.append("  ");
		}
	}

	public void writeStartElement(String localName)
	{
		writeStartElement(null, localName, null);
	}

	public void writeStartElement(String localName, String ns)
	{
		writeStartElement(null, localName, ns);
	}

	/** A null prefix is looked up from the namespace; an empty one puts the element in the default namespace. */
	public void writeStartElement(String prefix, String localName, String ns)
	{
		beforeContent(true);
		if (prefix == null)
		{
			// If no prefix in scope is bound to the namespace, the element falls back to the
			// default namespace, and a declaration is queued below.
			prefix = ns == null ? "" : lookupPrefix(ns);
			if (prefix == null)
			{
				prefix = "";
			}
		}
		String name = prefix.length() == 0 ? localName : prefix + ":" + localName;
		this.open = new Scope(name);
		this.out.append('<').append(name);
		// A declaration is queued only when the prefix does not already map to ns in scope.
		if (ns != null && !ns.equals(lookupNamespace(prefix)))
		{
			this.openNeeds.put(prefix, ns);
		}
		this.scopes.add(this.open);
	}

	public void writeStartElementWithPrefix(String prefix, String localName, String ns)
	{
		writeStartElement(prefix, localName, ns);
	}

	/** Starts an element of the name as given (a prefix included). */
	public void writeStartElementByName(String name)
	{
		// The name is written verbatim, and no namespace is looked up or declared.
		beforeContent(true);
		this.open = new Scope(name);
		this.out.append('<').append(name);
		this.scopes.add(this.open);
	}

	private void closeStartTag()
	{
		if (this.open == null)
		{
			return;
		}
		// An xmlns attribute of the same name, already added through writeAttributeString, wins
		// over the queued declaration.
		for (java.util.Map.Entry<String, String> need : this.openNeeds.entrySet())
		{
			String attr = need.getKey().length() == 0 ? "xmlns" : "xmlns:" + need.getKey();
			boolean declared = false;
			for (String[] a : this.openAttributes)
			{
				declared |= a[0].equals(attr);
			}
			if (!declared)
			{
				this.openAttributes.add(new String[] { attr, need.getValue() });
				// Records the binding on the element so that lookups made by its children see it.
				this.open.prefixes.put(need.getKey(), need.getValue());
			}
		}
		for (String[] a : this.openAttributes)
		{
			this.out.append(' ').append(a[0]).append("=\"");
			escape(a[1], true);
			this.out.append('"');
		}
		this.out.append('>');
		this.openAttributes.clear();
		this.openNeeds.clear();
		// With open cleared, addAttribute and writeAttributeString reject further attributes.
		this.open = null;
	}

	public void writeEndElement()
	{
		if (this.scopes.isEmpty())
		{
			throw new IllegalStateException("There was no XML start tag open.");
		}
		Scope scope = this.scopes.remove(this.scopes.size() - 1);
		// The start tag is still open, so the element got no content: its tag is closed and the
		// final > is replaced, giving <name />.
		if (scope == this.open)
		{
			this.scopes.add(scope);
			closeStartTag();
			this.scopes.remove(this.scopes.size() - 1);
			this.out.setLength(this.out.length() - 1);
			this.out.append(" />");
		}
		else
		{
			// The end tag goes on its own line only when the element held child elements and no
			// text, so mixed content is not altered.
			if (this.indent && scope.hasChildElements && !scope.hasText)
			{
				newLine(this.scopes.size());
			}
			this.out.append("</").append(scope.name).append('>');
		}
		// Each completed element sends the buffered text to the stream.
		pushOut(false);
	}

	public void writeEnd()
	{
		writeEndElement();
	}

	/** An element with the text as content. */
	public void writeElementString(String localName, String value)
	{
		writeStartElement(null, localName, null);
		// A null value leaves the start tag open, so the result is <a />. An empty string goes
		// through writeString, which closes the tag, giving <a></a>.
		if (value != null)
		{
			writeString(value);
		}
		writeEndElement();
	}

	/** An element prefix:localName (localName alone for an empty prefix) with the text as content. */
	public void writeValueElement(String prefix, String localName, String value)
	{
		// The prefix is used as given, and no declaration is added for it.
		writeStartElementByName(prefix == null || prefix.length() == 0 ? localName : prefix + ":" + localName);
		if (value != null)
		{
			writeString(value);
		}
		writeEndElement();
	}

	public void writeValue(String prefix, String localName, String value)
	{
		writeValueElement(prefix, localName, value);
	}

	// ---- attributes and text

	public void writeAttribute(String name, String value)
	{
		addAttribute(name, value);
	}

	public void writeField(String name, String value)
	{
		addAttribute(name, value);
	}

	/** An attribute; the prefix "xmlns" (or the name "xmlns") declares a namespace. */
	public void writeAttributeString(String prefix, String localName, String ns, String value)
	{
		if (this.open == null)
		{
			throw new IllegalStateException("Token StartAttribute in state Content would result in an invalid XML document.");
		}
		String name;
		// Joins whichever parts are non-empty. Prefix xmlns with local name p gives xmlns:p;
		// prefix xmlns alone gives xmlns.
		if (prefix == null || prefix.length() == 0)
		{
			name = localName;
		}
		else if (localName == null || localName.length() == 0)
		{
			name = prefix;
		}
		else
		{
			name = prefix + ":" + localName;
		}
		if (name.equals("xmlns"))
		{
			// An explicit declaration is recorded on the open element at once, so later attributes
			// of this tag and its children resolve against it.
			this.open.prefixes.put("", value);
		}
		else if (name.startsWith("xmlns:"))
		{
			this.open.prefixes.put(name.substring(6), value);
		}
		else if (prefix != null && prefix.length() > 0 && ns != null && !ns.equals(lookupNamespace(prefix)))
		{
			// A prefixed attribute whose namespace is not bound to that prefix in scope queues a
			// declaration on the element.
			this.openNeeds.put(prefix, ns);
		}
		addAttribute(name, value);
	}

	public void writeProperty(String prefix, String localName, String ns, String value)
	{
		writeAttributeString(prefix, localName, ns, value);
	}

	private void addAttribute(String name, String value)
	{
		if (this.open == null)
		{
			throw new IllegalStateException("Token StartAttribute in state Content would result in an invalid XML document.");
		}
		// A null value is written as an empty attribute value.
		this.openAttributes.add(new String[] { name, value == null ? "" : value });
	}

	public void writeString(String text)
	{
		// Text closes the open tag and marks the parent as holding text, which stops indenting for
		// its later children and end tag.
		beforeContent(false);
		escape(text, false);
	}

	public void writeValue(String text)
	{
		writeString(text);
	}

	private void escape(String text, boolean attribute)
	{
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&':
					this.out.append("&amp;");
					break;
				case '<':
					this.out.append("&lt;");
					break;
				case '>':
					this.out.append("&gt;");
					break;
				case '"':
					this.out.append(attribute ? "&quot;" : "\"");
					break;
				case '\r':
					// Carriage returns become character references, and in attributes line feeds
					// do too, because a parser would otherwise normalize the raw line breaks.
					this.out.append("&#xD;");
					break;
				case '\n':
					this.out.append(attribute ? "&#xA;" : "\n");
					break;
				default:
					this.out.append(c);
			}
		}
	}

	// ---- output

	private void pushOut(boolean all)
	{
		// While a start tag is open, attributes may still be added to it. Only a full push writes
		// output then, and it closes the tag first.
		if (this.open != null && !all)
		{
			return;
		}
		if (all)
		{
			closeStartTag();
		}
		if (this.out.length() == 0)
		{
			return;
		}
		if (!this.started)
		{
			this.started = true;
			byte[] preamble = this.encoding.getPreamble();
			// An encoding with an empty preamble writes no byte order mark.
			if (preamble.length > 0)
			{
				this.stream.write(preamble, 0, preamble.length);
			}
		}
		byte[] bytes = this.encoding.getBytes(this.out.toString());
		this.stream.write(bytes, 0, bytes.length);
		this.out.setLength(0);
	}

	public void flush()
	{
		// Closes any open start tag, so no attributes can be added after a flush.
		pushOut(true);
		this.stream.flush();
	}

	/** Ends what is open and writes it out; the stream stays open. */
	public void close()
	{
		// Ending the elements first puts every end tag into the flushed output.
		writeEndDocument();
		flush();
	}

	public void dispose()
	{
		close();
	}
}
