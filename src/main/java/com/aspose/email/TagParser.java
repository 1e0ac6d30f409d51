/*
 * Scans a byte array for angle-bracket tags and builds a three-level TnefAttribute2 tree: a root,
 * entries under it, and value elements under each entry. An integer state drives the parse. Each
 * value element is given the byte offsets of its text, so its content can be read later from the
 * same array. Bytes are read one at a time as 0–255 characters, with no entity or escape handling.
 */
package com.aspose.email;

import com.aspose.email.internal.core.CharHelper;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class TagParser
{
	private final byte[] data;
	private int pos;
	// 0: expecting the root, 1: expecting an entry, 2: inside an entry, 3: inside a value element
	private int state = 0;
	/**
	 * Holds the name of a value element that appeared again inside the same entry; closing tags
	 * with this name leave the state unchanged. readNextTag's local currentTag shadows this field.
	 */
	private String currentTag = StringHelper.EMPTY;
	/**
	 * tagEnd is the index just past the '>' of the last tag read; tagStart is the index of the '<'
	 * of the tag being processed.
	 */
	private int tagEnd;
	private int tagStart;

	public TagParser(byte[] data)
	{
		this.data = data;
		this.pos = 0;

	}

	private boolean isAtEnd()
	{
		return pos >= data.length;
	}

	/**
	 * Consumes the whole input in one call and returns the root, or null when no tag is found. For
	 * example, <r><e><v>abc</v></e></r> gives v offsets that span exactly "abc".
	 */
	public final TnefAttribute2 readNextTag()
	{
		TnefAttribute2 rootTag = null;
		TnefAttribute2 currentTag = null;
		boolean endTag;
		while (seekTagStart())
		{
			this.tagStart = pos;
			advance();
			endTag = false;
			if (peekChar() == '/')
			{
				endTag = true;
				advance();
			}

			TnefAttribute2 tag = readTag();
			if (!endTag)
			{
				if (state == 0)
				{
					rootTag = tag;
					state++;
				}
				else if (state == 1)
				{
					currentTag = tag;
					if (rootTag != null)
					{
						rootTag.getChildren().addItem(currentTag);
					}
					state++;
				}
				else if (state == 3)
				{
					// tags nested in an open value element are ignored
					continue;
				}
				else
				{
					// A repeated value name only records the name; it is not added again and the
					// state stays at 2.
					if (currentTag != null && null != (currentTag.findChild(tag.getTagName())))
					{
						this.currentTag = tag.getTagName();
					}
					else if (currentTag != null)
					{
						currentTag.getChildren().addItem(tag);
						// Value content starts right after the opening tag's '>'.
						tag.startOffset = tagEnd;
						state++;
					}
				}
			}
			else
			{
				// Closing tags: one in state 2 ends the current entry, and one in state 3 ends the
				// open value element if the entry has a child with that name.
				if (!StringHelper.areEqual(this.currentTag, tag.getTagName()))
				{
					if (state == 2)
					{
						state--;
					}

					if (state == 3)
					{
						if (currentTag != null && null != (currentTag.findChild(tag.getTagName())))
						{
							// endOffset is set at the '<' of the closing tag, so the range
							// excludes both tags.
							currentTag.findChild(tag.getTagName()).endOffset = tagStart;
							state--;
						}
					}
				}
			}
		}
		return rootTag;
	}

	private TnefAttribute2 readTag()
	{
		String name = readTagName();
		TnefAttribute2 attribute = new TnefAttribute2();
		attribute.setTagName(name);
		attribute.setAttributes(new Dictionary<String, String>());

		skipSpaces();
		// Parses attributes up to '>'. A key without '=' gets an empty value, and a repeated key
		// replaces the earlier value.
		while (!isAtEnd() && peekChar() != '>')
		{
			if (peekChar() == '/')
			{
				attribute.setSelfClosing(true);
				advance();
				skipSpaces();
			}
			else
			{
				String key = readAttrName();
				skipSpaces();
				String value = StringHelper.EMPTY;
				if (peekChar() == '=')
				{
					advance();
					skipSpaces();
					value = readAttrValue();
					skipSpaces();
				}

				if (attribute.getAttributes().containsKey(key))
				{
					attribute.getAttributes().removeItemByKey(key);
				}

				attribute.getAttributes().addItem(key, value);

			}
		}
		// Skips the '>'; at the end of the data advance stays clamped to the length.
		advance();
		tagEnd = pos;
		return attribute;
	}

	private String readTagName()
	{
		String name = StringHelper.EMPTY;
		while (!isAtEnd() && !CharHelper.isWhiteSpace(peekChar()) && peekChar() != '>')
		{
			name = StringHelper.concat(new Object[] { name, peekChar() });
			advance();
		}
		return name;
	}

	private String readAttrName()
	{
		String name = StringHelper.EMPTY;
		while (!isAtEnd() && !CharHelper.isWhiteSpace(peekChar()) && peekChar() != '>' && peekChar() != '=')
		{
			name = StringHelper.concat(new Object[] { name, peekChar() });
			advance();
		}
		return name;
	}

	private String readAttrValue()
	{
		char ch;
		String name = StringHelper.EMPTY;
		// An opening quote is skipped; the value ends at whitespace, a quote or '>'.
		if (peekChar() == '"')
		{
			advance();
		}

		ch = peekChar();
		while (!isAtEnd() && !CharHelper.isWhiteSpace(ch) && ch != '"' && ch != '>')
		{
			name = StringHelper.concat(new Object[] { name, ch });
			advance();
			ch = peekChar();
		}

		if (ch == '"')
		{
			advance();
		}
		return name;
	}

	private boolean seekTagStart()
	{
		while (!isAtEnd())
		{
			if ('<' == peekChar())
			{
				return true;
			}
			else
			{
				advance();
			}
		}
		return false;
	}

	private char peekChar()
	{
		return peekAt(0);
	}

	private char peekAt(int i)
	{
		int idx = pos + i;
		if (idx < data.length)
		{
			// Past the end, peekAt returns char 0, which matches none of the delimiters the
			// readers test for.
			return (char)(data[idx] & 0xff);
		}
		else
		{
			return (char)0;
		}
	}

	private void advance()
	{
		advanceBy(1);
	}

	private void advanceBy(int i)
	{
		pos = IntMath.min(pos + i, data.length);
	}

	private void skipSpaces()
	{
		while (!isAtEnd() && CharHelper.isWhiteSpace(peekChar()))
		{
			advance();
		}
	}
}
