/*
 * Represents one node of the tag tree that TagParser builds, holding its name, attributes,
 * children and a byte range into the parsed array. The readers decode that range as text with the
 * default encoding and convert it to an int, bytes, a boolean or flag, a UTC date, or a list of
 * electronic addresses. Boolean and address-type decoding look values up in the shared six-entry
 * valueMap. The alias methods simply forward to these readers.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class TnefAttribute2
{
	private final List<TnefAttribute2> children = new List<TnefAttribute2>();
	/**
	 * startOffset is just past the opening tag's '>' and endOffset is at the closing tag's '<';
	 * both stay 0 for nodes without a closed value.
	 */
	public int startOffset = 0;
	public int endOffset = 0;
	private String tagName;
	/**
	 * Filled by TagParser; when a key is repeated, the later value wins.
	 */
	private Dictionary<String, String> attributes;
	private boolean selfClosing;

	public final String getTagName()
	{
		return tagName;
	}

	public final void setTagName(String value)
	{
		tagName = value;
	}

	public final Dictionary<String, String> getAttributes()
	{
		return attributes;
	}

	public final void setAttributes(Dictionary<String, String> value)
	{
		attributes = value;
	}

	public final void setSelfClosing(boolean value)
	{
		selfClosing = value;
	}

	public final List<TnefAttribute2> getChildren()
	{
		return this.children;
	}

	public final String readText(byte[] attrData)
	{
		// Requires endOffset >= startOffset; a node whose offsets are both 0 yields an empty byte
		// range.
		byte[] buffer = new byte[endOffset - startOffset];
		ArrayCopier.copy(Array.boxing(attrData), startOffset, Array.boxing(buffer), 0, buffer.length);
		TextEncoding encoding = TextEncoding.getDefault();
		return encoding.getString(buffer);
	}

	public final int readInt(byte[] data)
	{
		String value = readText(data);
		int parsedValue = 0;
		int[] parsed = new int[] { parsedValue };
		// A parse failure gives 0, e.g. "42" gives 42 and "x" gives 0.
		int result = (IntParser.tryParse(value, parsed)) ? parsed[0] : 0;
		parsedValue = parsed[0];

		return result;
	}

	public final byte[] decodeBytes(byte[] attrData)
	{
		byte[] result = null;
		String value = readText(attrData);
		// Empty text gives null rather than an empty array.
		if (!StringHelper.isNullOrEmpty(value))
		{
			result = Booleans.toBytes(value);
		}
		return result;
	}

	public final boolean readBoolean(byte[] data)
	{
		String value = readText(data);
		// Indexes 0 and 2 (the "1" entry) give true, indexes 1 and 3 (the "0" entry) give false,
		// and any other result gives false.
		switch (valueMap.indexOf(value))
		{
			case 0:
				return true;
			case 1:
				return false;
			case 2:
				return true;
			case 3:
				return false;
		}
		return false;
	}

	public final boolean readFlag(byte[] data)
	{
		String value = readText(data);
		// The text is normalized before lookup. Indexes 0 and 1 fall through to false, 2 and 4
		// give true, and 3 and 5 give false.
		switch (valueMap.indexOf(StringHelper.normalize(value)))
		{
			case 0:
			case 1:
				break;
			case 2:
				return true;
			case 3:
				return false;
			case 4:
				return true;
			case 5:
				return false;
		}
		return false;
	}

	public final DateTime readDate(byte[] data)
	{

		String value = readText(data);
		// Empty text gives DateTime.MinValue; otherwise the text is parsed with the invariant
		// culture and converted to universal time.
		if (StringHelper.isNullOrEmpty(value))
		{
			return DateTime.MinValue;
		}

		return DateTime.parseExact(value, new String[] {}, CodePageFactory.getInvariantCulture(), 0).toUniversalTime();
	}

	// the names the converters give the node's name, children and readers
	final String getName()
	{
		return getTagName();
	}

	final String getKey()
	{
		return getTagName();
	}

	final List<TnefAttribute2> getEntries()
	{
		return getChildren();
	}

	final String readString(byte[] data)
	{
		return readText(data);
	}

	final String getString(byte[] data)
	{
		return readText(data);
	}

	final DateTime readDateTime(byte[] data)
	{
		return readDate(data);
	}

	final DateTime getDateTime(byte[] data)
	{
		return readDate(data);
	}

	final byte[] readBytes(byte[] data)
	{
		return decodeBytes(data);
	}

	final byte[] readRaw(byte[] data)
	{
		return decodeBytes(data);
	}

	final List<MapiElectronicAddress> getAddresses(byte[] data)
	{
		return readAddresses(data);
	}

	/**
	 * Returns the first child whose name matches exactly, or null.
	 */
	public final TnefAttribute2 findChild(String child)
	{
		for (TnefAttribute2 la : getChildren())
		{
			if (StringHelper.areEqual(la.getTagName(), child))
			{
				return la;
			}
		}
		return null;
	}

	

	final List<MapiElectronicAddress> readAddresses(byte[] data)
	{
		String addresses = readText(data);

		List<MapiElectronicAddress> result = new List<MapiElectronicAddress>();

		// The address text is inserted into a pattern and parsed as XML; each element node (node
		// type 1) with attributes yields one address.
		String pattern = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { addresses });
		com.aspose.email.internal.xml.XmlReader matcher = com.aspose.email.internal.xml.XmlReader.create(new com.aspose.email.internal.io.StringTextReader(pattern));
		while (matcher.read())
		{
			if (matcher.getNodeType() == 1 && matcher.getAttributeCount() > 0)
			{
				String type = null;
				String address = null;
				String display = null;
				if (matcher.moveToAttribute(ResourceStringDecoder.decode(new byte[] {})))
				{
					// Only a type value at index 3 is mapped to a type string; any other value
					// gives "", and a missing attribute leaves type null.
					switch (valueMap.indexOf(matcher.getValue()))
					{
						case 3:
							type = ResourceStringDecoder.decode(new byte[] {});
							break;
						default:
							type = "";
							break;
					}
				}

				if (matcher.moveToAttribute(ResourceStringDecoder.decode(new byte[] {})))
				{
					address = matcher.getValue();
				}

				if (matcher.moveToAttribute(ResourceStringDecoder.decode(new byte[] {})))
				{
					display = matcher.getValue();
				}

				// With no display attribute, the address itself is used as the display name.
				if (display == null)
				{
					display = address;
				}

				result.addItem(new MapiElectronicAddress(address, type, display));
			}
		}
		return result;
	}

	@Override
	public String toString()
	{
		return getTagName();
	}

	/**
	 * Six lookup entries shared by readBoolean, readFlag and readAddresses; positions 2 and 3 are
	 * "1" and "0".
	 */
	private static final ExtensionTable valueMap = new ExtensionTable(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), "1", "0", ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
}
