package com.aspose.email.internal.ai;

import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.Stream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Tables of keywords read from XML as .NET's DataSet.ReadXml writes them: the children of the root
 * are the rows, named by their table, and the children of a row are its columns.
 */
public class KeywordTable
{
	private Document document;

	public void load(Stream stream)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Entity references stay unexpanded and a DOCTYPE is refused outright, so the document
			// can declare no entities.
			factory.setExpandEntityReferences(false);
			// A parser that lacks this feature throws here, and that ends up as
			// InvalidDataException below.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			document = factory.newDocumentBuilder().parse(Stream.toJava(stream, true));
		}
		catch (Exception e)
		{
			// Any failure, in setup or in parsing, becomes InvalidDataException carrying the
			// message only.
			throw new InvalidDataException("The keyword table could not be read: " + e.getMessage());
		}
	}

	/** The rows of the table, in document order. */
	public List<KeywordEntry> getEntries(String tableName)
	{
		ArrayList<KeywordEntry> rows = new ArrayList<KeywordEntry>();
		// Before a successful load there are no rows.
		if (document == null)
		{
			return rows;
		}
		// Only direct children of the root count as rows.
		for (Node n = document.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n.getNodeType() == Node.ELEMENT_NODE && tableName.equals(n.getNodeName()))
			{
				rows.add(new KeywordEntry((Element) n));
			}
		}
		return rows;
	}
}
