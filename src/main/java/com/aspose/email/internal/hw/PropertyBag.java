/*
 * Holds a JSON object as an insertion-ordered map and converts it to and from JSON text. Parsing
 * goes through the nested Json.Reader, which reads one value recursively, building a PropertyBag
 * for each object and a ValueList for each array; the constructor then copies the top-level
 * entries into this bag. Writing goes through Json.write, which walks map entries and list items
 * recursively. Typed getters convert the stored values loosely. Every setter stores through put,
 * so setting an existing name replaces its value but keeps its first position in the order.
 */
package com.aspose.email.internal.hw;

import com.aspose.email.internal.propertybag.ValueList;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object: names in the order they were set, values that are strings, numbers (Long or Double), booleans,
 * null, nested objects ({@link PropertyBag}) or arrays ({@link ValueList}). {@link #toString()} writes it as JSON.
 */
public class PropertyBag
{
	private final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();

	public PropertyBag()
	{
	}

	/** Parses a JSON object. */
	public PropertyBag(String json)
	{
		Json.Reader reader = new Json.Reader(json);
		// readDocument rejects anything but whitespace after the value, so "{} x" fails rather
		// than being cut short.
		Object value = reader.readDocument();
		if (!(value instanceof PropertyBag))
		{
			throw new IllegalArgumentException("The JSON text is not an object.");
		}
		// Only a top-level object gets this far; "[1]" or "5" is refused just above.
		this.values.putAll(((PropertyBag) value).values);
	}

	/**
	 * Returns the live map, not a copy; Json.write reads entries through it.
	 */
	Map<String, Object> values()
	{
		return this.values;
	}

	// ---- reading

	public boolean has(String name)
	{
		return this.values.containsKey(name);
	}

	public boolean containsKey(String name)
	{
		return has(name);
	}

	public boolean contains(String name)
	{
		return has(name);
	}

	/** True when the name is there with a value other than null. */
	public boolean hasValue(String name)
	{
		return this.values.get(name) != null;
	}

	public Object get(String name)
	{
		return this.values.get(name);
	}

	/** The value as text (a number or boolean as its JSON text), or null. */
	public String getString(String name)
	{
		Object value = this.values.get(name);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String name)
	{
		Object value = this.values.get(name);
		if (value instanceof Boolean)
		{
			return ((Boolean) value).booleanValue();
		}
		// A string value is parsed ignoring case, so "TRUE" gives true; any other text, a number
		// or an absent name gives false.
		return value != null && Boolean.parseBoolean(value.toString());
	}

	public int getInt(String name)
	{
		Object value = this.values.get(name);
		if (value instanceof Number)
		{
			// A Double is truncated toward zero (2.9 gives 2), and a Long outside the int range
			// keeps only its low 32 bits.
			return ((Number) value).intValue();
		}
		// Text such as " 42 " gives 42 after trimming; text that is not an integer, including a
		// Boolean's "true", throws NumberFormatException.
		return value == null ? 0 : Integer.parseInt(value.toString().trim());
	}

	public PropertyBag getObject(String name)
	{
		// Null when the name is absent or null; a value of any other kind throws
		// ClassCastException.
		return (PropertyBag) this.values.get(name);
	}

	public PropertyBag getBag(String name)
	{
		return getObject(name);
	}

	public PropertyBag getNode(String name)
	{
		return getObject(name);
	}

	public ValueList getList(String name)
	{
		return (ValueList) this.values.get(name);
	}

	public ValueList getArray(String name)
	{
		return getList(name);
	}

	// ---- writing

	public PropertyBag put(String name, Object value)
	{
		// The parser also stores through here, so "{"a":1,"a":2}" ends with a = 2 in the first
		// position.
		this.values.put(name, value);
		return this;
	}

	public void set(String name, Object value)
	{
		put(name, value);
	}

	public void setString(String name, String value)
	{
		put(name, value);
	}

	public void setValue(String name, String value)
	{
		put(name, value);
	}

	public void setNode(String name, PropertyBag value)
	{
		put(name, value);
	}

	public void setBoolean(String name, boolean value)
	{
		put(name, Boolean.valueOf(value));
	}

	public void putBoolean(String name, boolean value)
	{
		put(name, Boolean.valueOf(value));
	}

	public void remove(String name)
	{
		this.values.remove(name);
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		Json.write(sb, this);
		return sb.toString();
	}

	/** Reads and writes the JSON text of property bags and value lists (RFC 8259). */
	private static final class Json
	{
		private Json()
		{
		}

		/**
		 * Dispatches on the runtime type; anything not a bag, list, Boolean or Number, such as an
		 * enum, is written as its quoted toString text.
		 */
		static void write(StringBuilder sb, Object value)
		{
			if (value == null)
			{
				sb.append("null");
			}
			else if (value instanceof PropertyBag)
			{
				sb.append('{');
				boolean first = true;
				for (Map.Entry<String, Object> e : ((PropertyBag) value).values().entrySet())
				{
					if (!first)
					{
						sb.append(',');
					}
					first = false;
					writeString(sb, e.getKey());
					sb.append(':');
					write(sb, e.getValue());
				}
				sb.append('}');
			}
			else if (value instanceof ValueList)
			{
				sb.append('[');
				ValueList list = (ValueList) value;
				for (int i = 0; i < list.size(); i++)
				{
					if (i > 0)
					{
						sb.append(',');
					}
					write(sb, list.getValue(i));
				}
				sb.append(']');
			}
			else if (value instanceof Boolean || value instanceof Number)
			{
				// Written unquoted as Java prints it: Long 5 gives 5, Double 5.0 gives 5.0.
				sb.append(value.toString());
			}
			else
			{
				writeString(sb, value.toString());
			}
		}

		private static void writeString(StringBuilder sb, String s)
		{
			sb.append('"');
			for (int i = 0; i < s.length(); i++)
			{
				char c = s.charAt(i);
				switch (c)
				{
					case '"':
						sb.append("\\\"");
						break;
					case '\\':
						sb.append("\\\\");
						break;
					case '\n':
						sb.append("\\n");
						break;
					case '\r':
						sb.append("\\r");
						break;
					case '\t':
						sb.append("\\t");
						break;
					case '\b':
						sb.append("\\b");
						break;
					case '\f':
						sb.append("\\f");
						break;
					default:
						if (c < 0x20)
						{
							sb.append(String.format("\\u%04x", (int) c));
						}
						else
						{
							sb.append(c);
						}
				}
			}
			sb.append('"');
		}

		static final class Reader
		{
			private final String text;
			private int pos;

			Reader(String text)
			{
				this.text = text;
			}

			Object readDocument()
			{
				Object value = readValue();
				skipSpace();
				if (this.pos != this.text.length())
				{
					throw error("Unexpected text after the JSON value");
				}
				return value;
			}

			private IllegalArgumentException error(String message)
			{
				return new IllegalArgumentException(message + " at position " + this.pos + ".");
			}

			private void skipSpace()
			{
				while (this.pos < this.text.length() && Character.isWhitespace(this.text.charAt(this.pos)))
				{
					this.pos++;
				}
			}

			/**
			 * Every required character is taken through next, so truncated text fails with the
			 * position instead of an index exception.
			 */
			private char next()
			{
				if (this.pos >= this.text.length())
				{
					throw error("Unexpected end of the JSON text");
				}
				return this.text.charAt(this.pos++);
			}

			private Object readValue()
			{
				skipSpace();
				char c = next();
				switch (c)
				{
					case '{':
					{
						PropertyBag bag = new PropertyBag();
						skipSpace();
						// An empty object is handled before the loop, so each pass of the loop can
						// demand a name.
						if (this.pos < this.text.length() && this.text.charAt(this.pos) == '}')
						{
							this.pos++;
							return bag;
						}
						while (true)
						{
							skipSpace();
							// Names must be double-quoted; readString starts just after the
							// consumed opening quote.
							if (next() != '"')
							{
								throw error("A name was expected");
							}
							String name = readString();
							skipSpace();
							if (next() != ':')
							{
								throw error("':' was expected");
							}
							bag.put(name, readValue());
							skipSpace();
							char d = next();
							if (d == '}')
							{
								return bag;
							}
							if (d != ',')
							{
								throw error("',' or '}' was expected");
							}
						}
					}
					case '[':
					{
						ValueList list = new ValueList();
						skipSpace();
						// An empty array is handled first, so the loop always reads a value before
						// looking for ',' or ']'.
						if (this.pos < this.text.length() && this.text.charAt(this.pos) == ']')
						{
							this.pos++;
							return list;
						}
						while (true)
						{
							list.add(readValue());
							skipSpace();
							char d = next();
							if (d == ']')
							{
								return list;
							}
							if (d != ',')
							{
								throw error("',' or ']' was expected");
							}
						}
					}
					case '"':
						return readString();
					case 't':
						expect("rue");
						return Boolean.TRUE;
					case 'f':
						expect("alse");
						return Boolean.FALSE;
					case 'n':
						expect("ull");
						return null;
					default:
						if (c == '-' || (c >= '0' && c <= '9'))
						{
							// Steps back so readNumber sees the sign or first digit.
							this.pos--;
							return readNumber();
						}
						throw error("Unexpected character '" + c + "'");
				}
			}

			private void expect(String rest)
			{
				// Checks the rest of the literal in place, so "tru" or "nul" fails without moving
				// pos.
				if (!this.text.startsWith(rest, this.pos))
				{
					throw error("Unknown literal");
				}
				this.pos += rest.length();
			}

			private Object readNumber()
			{
				int start = this.pos;
				boolean integral = true;
				// Takes digits, signs, '.', 'e' and 'E' greedily; whether the text is a
				// well-formed number is left to Long.valueOf and Double.valueOf, which throw
				// NumberFormatException on text such as "1-2".
				while (this.pos < this.text.length())
				{
					char c = this.text.charAt(this.pos);
					if (c == '.' || c == 'e' || c == 'E')
					{
						integral = false;
					}
					else if (!(c == '-' || c == '+' || (c >= '0' && c <= '9')))
					{
						break;
					}
					this.pos++;
				}
				String s = this.text.substring(start, this.pos);
				if (integral)
				{
					try
					{
						// "12" gives Long 12; "1.5" or "1e3" skips this and gives a Double; an
						// integer too large for a long falls through to Double.
						return Long.valueOf(s);
					}
					catch (NumberFormatException ex)
					{
						// too long for a long: kept as a double
					}
				}
				return Double.valueOf(s);
			}

			private String readString()
			{
				StringBuilder sb = new StringBuilder();
				while (true)
				{
					char c = next();
					if (c == '"')
					{
						return sb.toString();
					}
					if (c != '\\')
					{
						sb.append(c);
						continue;
					}
					char e = next();
					switch (e)
					{
						case 'n':
							sb.append('\n');
							break;
						case 'r':
							sb.append('\r');
							break;
						case 't':
							sb.append('\t');
							break;
						case 'b':
							sb.append('\b');
							break;
						case 'f':
							sb.append('\f');
							break;
						case 'u':
							// Needs four more characters; non-hex digits make parseInt throw
							// NumberFormatException. A surrogate pair arrives as two escapes, each
							// appended as one char.
							if (this.pos + 4 > this.text.length())
							{
								throw error("Bad escape");
							}
							sb.append((char) Integer.parseInt(this.text.substring(this.pos, this.pos + 4), 16));
							this.pos += 4;
							break;
						default:
							// Any other escaped character is kept as is, which covers \", \\ and
							// \/.
							sb.append(e);
					}
				}
			}
		}
	}
}
