/*
 * Serves two roles. As the base of the MAPI property readers, readProperty checks the 16-byte
 * property entry, lets a subclass's readPropertyCore decode the value, then resolveNamedProperty
 * fills in the GUID and name of named properties from the name-mapping storage; decodeValue and
 * readMultiValue are shared decoding helpers. As an XML cursor, an instance from create wraps an
 * XmlReader and offers element-level reading over it. Streams read here are rewound to position 0
 * afterwards, so a later reader of the same stream starts at its beginning.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Booleans;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;

abstract class PropertyReader
{
	/** 
	 Reads the property from the storage.
	 
	 @param storage The property-rich storage.
	 @param buffer The 16-byte property entry.
	 @param holder The text encoding holder.
	 @param nameStorage The storage holding the named property mapping.
	 @return The property.
	*/
	public final MessageObjectProperty readProperty(MapiStorage storage, MapiStorage nameStorage, EncodingHolder holder, byte[] buffer)
	{
		// Decoding comes first because resolution works on the decoded property's id.
		return resolveNamedProperty(readPropertyCore(storage, holder, buffer), nameStorage);
	}

	/**
	 * The base version only validates; subclasses call it first for the checks and ignore its null
	 * result.
	 */
	protected MessageObjectProperty readPropertyCore(MapiStorage storage, EncodingHolder holder, byte[] buffer)
	{
		validateArguments(storage, holder, buffer);
		return null;
	}

	/**
	 * The checks run in a fixed order, storage, then the 16-byte entry, then the holder, and the
	 * first failing one throws.
	 */
	private static void validateArguments(MapiStorage storage, EncodingHolder holder, byte[] buffer)
	{
		if (storage == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		else if (buffer == null || buffer.length != 16)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}
		else if (holder == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * Looks up a named property's entry in the name-mapping substorage and sets its GUID and
	 * either its string name or its numeric name id; a property that is not named passes through
	 * unchanged.
	 */
	private static MessageObjectProperty resolveNamedProperty(MessageObjectProperty target, MapiStorage storage)
	{
		if (target.getNamed())
		{
			MapiStorage mapiNameStorage = storage.getSubStorage(MessageFormats.getNoneText());

			if (mapiNameStorage == null)
			{
				throw new InvalidDataException(ResourceStringDecoder.decode(new byte[] {}));
			}
			MemoryStream stream = mapiNameStorage.getStream(MessageFormats.getPrefix());

			if (stream == null)
			{
				throw new InvalidDataException(ResourceStringDecoder.decode(new byte[] {}));
			}
			// Named ids start at 0x8000 and each mapping entry is 8 bytes, so id 0x8005 reads the
			// entry at offset 40.
			int propId = target.getId() - 32768;
			long entryPosition = 8L * propId;

			// A negative propId or an entry running past the stream end means the mapping does not
			// cover this id.
			if (propId < 0 || entryPosition + 8 > stream.getLength())
			{
				throw new InvalidDataException(ResourceStringDecoder.decode(new byte[] {}));
			}
			byte[] entry = new byte[8];
			stream.setPosition(entryPosition);
			stream.read(entry, 0, 8);
			// Rewound right after the read so the shared stream is left at its start.
			stream.setPosition(0);
			// The entry holds a 32-bit value in bytes 0 to 3 and 16-bit flags in bytes 4 and 5.
			long offset = BitConverter.toUInt32(entry, 0);
			int flags = BitConverter.toUInt16(entry, 4) & 0xFFFF;
			// Bit 0 of the flags chooses between a string and a numeric name; the remaining bits
			// pick the GUID.
			int kind = flags >> 1;

			// Kinds 1 and 2 name fixed property sets; any other kind indexes the GUID stream.
			if (kind == 1)
			{
				target.setGuidField(MapiGuidConstants.PS_MAPI.copy());
			}
			else if (kind == 2)
			{
				target.setGuidField(MapiGuidConstants.PS_PUBLIC_STRINGS.copy());
			}
			else
			{
				MemoryStream streamWithGuids = mapiNameStorage.getStream(MessageFormats.getSeparator());

				if (streamWithGuids == null)
				{
					throw new InvalidDataException(ResourceStringDecoder.decode(new byte[] {}));
				}
				// GUIDs are 16 bytes each and numbering starts at kind 3, so kind 3 reads offset 0
				// and kind 5 reads offset 32; kind 0 gives -48 and is rejected below.
				long guidPosition = 16L * (kind - 3);

				if (guidPosition < 0 || guidPosition + 16 > streamWithGuids.getLength())
				{
					throw new InvalidDataException(ResourceStringDecoder.decode(new byte[] {}));
				}
				byte[] guidBuffer = new byte[16];
				streamWithGuids.setPosition(guidPosition);
				streamWithGuids.read(guidBuffer, 0, 16);
				streamWithGuids.setPosition(0);
				target.setGuidField(new Guid(guidBuffer));
			}
			if ((flags & 1) > 0) // Named identifier.
			{
				MemoryStream namedIdStream = mapiNameStorage.getStream(MessageFormats.getSuffix());

				if (namedIdStream == null)
				{
					throw new InvalidDataException(ResourceStringDecoder.decode(new byte[] {}));
				}
				// Here the entry's 32-bit value is an offset into the string stream, taken as
				// unsigned.
				long nameOffset = offset & 0xFFFFFFFFL;

				if (nameOffset + 4 > namedIdStream.getLength())
				{
					throw new InvalidDataException(ResourceStringDecoder.decode(new byte[] {}));
				}
				// A name is stored as a 4-byte length followed by that many bytes, e.g. offset 16
				// with length 10 takes bytes 20 to 29.
				int stringLength = StreamUtils.readInt32At(namedIdStream, nameOffset);

				// The length is checked against the stream end before the buffer is allocated.
				if (stringLength < 0 || nameOffset + 4 + stringLength > namedIdStream.getLength())
				{
					throw new InvalidDataException(ResourceStringDecoder.decode(new byte[] {}));
				}
				byte[] stringNameBuffer = new byte[stringLength];
				namedIdStream.setPosition((offset & 0xFFFFFFFFL) + 4);
				namedIdStream.read(stringNameBuffer, 0, stringLength);
				namedIdStream.setPosition(0);
				// Names decode with the default text encoding, not with the encoding in the
				// holder.
				target.setName((TextEncoding.getDefault()).decode(stringNameBuffer));
				target.setPropertyKind(1);
			}
			else
			{
				// Without bit 0, the entry's 32-bit value is kept as the numeric name id.
				target.setNameId(offset);
			}
		}
		return target;
	}

	/** 
	 Gets the property type identifier.
	 
	 @param buffer The data buffer.
	 @return The property type identifier.
	*/
	protected static int getTypeCode(byte[] buffer)
	{
		// Masking turns the signed byte at index 4 into a value from 0 to 255.
		return buffer[4] & 0xFF;
	}

	/** 
	 Gets the property key.
	 
	 @param buffer The data buffer.
	 @return The property key.
	*/
	protected static long getPropertyKey(byte[] buffer)
	{
		// The key packs the type in its low 16 bits and the id in its high 16 bits; readers split
		// it with & 0xFFFF and >> 16.
		return BitConverter.toUInt32(buffer, 0) & 0xFFFFFFFFL;
	}

	/**
	 * Decodes one value of the given type starting at offset; fixed-size types read only their own
	 * width, while string and byte types take everything from offset to the buffer end.
	 */
	protected static Object decodeValue(byte[] buffer, int offset, int type, EncodingHolder encodingHolder)
	{
		Object result = null;

		switch (type)
		{
			case 11:
				// Only the byte at offset decides the boolean.
				result = Booleans.toBoolean(Byte.valueOf(buffer[offset]));
				break;
			case 2:
				result = BitConverter.toInt16(buffer, offset);
				break;
			case 3:
			case 10:
				result = BitConverter.toInt32(buffer, offset);
				break;
			case 13:
			case 20:
				result = BitConverter.toInt64(buffer, offset);
				break;
			case 4:
				result = BitConverter.toSingle(buffer, offset);
				break;
			case 5:
				result = (Object)Double.valueOf(BitConverter.toDouble(buffer, offset));
				break;
			case 7: // Days counted from 1899-12-30.
				double date = BitConverter.toDouble(buffer, offset);
				DateTime sampleDate = new DateTime(1899, 12, 30);
				sampleDate.addDays(date);
				result = sampleDate.Clone();
				break;
			case 64:
				// The 64-bit count is a FILETIME, 100-nanosecond ticks since 1601 UTC.
				long time = BitConverter.toInt64(buffer, offset);
				DateTime filetime = DateTime.fromFileTimeUtc(time);
				result = filetime.Clone();
				break;
			case 6:
				result = BitConverter.toInt64(buffer, offset);
				break;
			case 72:
				// The GUID is taken from the whole buffer; offset is not applied.
				result = new Guid(buffer);
				break;
			case 30:
				{
					TextEncoding encd = encodingHolder.getEncoding();

					if (encd == null)
					{
						encd = EncodingHelper.getDefaultEncoding();
					}
					// NUL characters are trimmed from both ends, so zero padding does not reach
					// the string.
					result = StringHelper.trim(encd.decodeRange(buffer, offset, Array.boxing(buffer).getLength() - offset), new char[] { (char)0 });
				}
				break;
			case 31:
				// Same as type 30, but always with the default encoding.
				result = StringHelper.trim((TextEncoding.getDefault()).decodeRange(buffer, offset, Array.boxing(buffer).getLength() - offset), new char[] { (char)0 });
				break;
			case 258:
				{
					// Offset equal to the buffer length gives an empty array.
					int size = buffer.length - offset;
					byte[] extractedBuffer = new byte[size];
					Array.copy(Array.boxing(buffer), offset, Array.boxing(extractedBuffer), 0, size);
					result = extractedBuffer;
				}
				break;
			default:
				// Any type not listed, including every multi-valued type, is rejected.
				throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}
		return result;
	}

	/**
	 * Reads a multi-valued property stored as consecutive fixed-size entries in one stream,
	 * decoding each entry with its element type.
	 */
	protected final <T> MessageObjectProperty readMultiValue(MapiStorage storage, EncodingHolder encodingHolder, byte[] buffer)
	{
		validateArguments(storage, encodingHolder, buffer);
		long key = getPropertyKey(buffer);
		// The low 16 bits of the key are the multi-valued type, e.g. 0x1003.
		int type = (int)(key & 0xFFFF);
		MemoryStream stream = storage.getStream(MessageFormats.formatSize(key));
		List<T> instance = new List<T>();

		if (stream != null)
		{
			int typeSize = MapiPropertyTypeUtil.getTypeSize(type);
			byte[] entryBuffer = new byte[typeSize];
			// Only whole entries count: a 20-byte stream with 8-byte entries yields 2 values, and
			// the last 4 bytes are ignored.
			for (int i = 0; i < stream.getLength() / typeSize; i++)
			{
				// Entries are read one after another from the stream's current position into one
				// reused buffer.
				stream.read(entryBuffer, 0, typeSize);
				instance.addItem((T)decodeValue(entryBuffer, 0, MapiPropertyTypeUtil.getIdFromTag(type), encodingHolder));
			}
			// Rewinding after the loop leaves the stream at its start for the next reader.
			stream.setPosition(0);
		}
		// When there is no stream, the property holds an empty list.
		return new MessageObjectProperty((int)(key >> 16), type, getTypeCode(buffer), instance);
	}

	// ---- reading an XML document (the Autodiscover responses and the settings documents), node by node.
	// Node types are the XmlNodeType values: 1 element, 15 end element. Elements are matched by their
	// local name; the namespace index the callers pass is not checked, as their documents don't all
	// use the namespace of that index.

	private com.aspose.email.internal.xml.XmlReader xmlReader;

	/**
	 * Used by the property readers; the XML methods need an XmlReader, so they only work on
	 * instances made by create.
	 */
	PropertyReader()
	{
	}

	PropertyReader(com.aspose.email.internal.xml.XmlReader xmlReader)
	{
		this.xmlReader = xmlReader;
		// white space between elements is left out
		this.xmlReader.setWhitespaceHandling(2);
	}

	/** A reader of the XML document in the stream. */
	static PropertyReader create(com.aspose.email.system.io.Stream stream)
	{
		// An empty anonymous subclass is needed because the class is abstract.
		return new PropertyReader(new com.aspose.email.internal.xml.XmlReader(stream)) { };
	}

	/** Moves to the next node, leaving comments and processing instructions out; the document must not end. */
	final boolean read()
	{
		// Node types 7, 8 and 10 (processing instruction, comment, document type) are passed over,
		// so callers only stop on other nodes.
		do
		{
			if (!xmlReader.read())
			{
				// Reaching the end of the document counts as invalid data, so read never returns
				// false.
				throw new InvalidDataException("Unexpected end of XML document.");
			}
		}
		while (xmlReader.getNodeType() == 7 || xmlReader.getNodeType() == 8 || xmlReader.getNodeType() == 10);
		return true;
	}

	/**
	 * next, like the node-type and name accessors below it, only forwards to read, getNodeType or
	 * getLocalName.
	 */
	final boolean next()
	{
		return read();
	}

	final int getNodeType()
	{
		return xmlReader.getNodeType();
	}

	final int nodeType()
	{
		return getNodeType();
	}

	final int getType()
	{
		return getNodeType();
	}

	final int getTokenType()
	{
		return getNodeType();
	}

	final int getDepth()
	{
		return xmlReader.getDepth();
	}

	final String getLocalName()
	{
		return xmlReader.getLocalName();
	}

	final String getName()
	{
		return getLocalName();
	}

	final String readName()
	{
		return getLocalName();
	}

	final boolean isStartElement()
	{
		return getNodeType() == 1;
	}

	/**
	 * The namespace is accepted but not compared.
	 */
	final boolean isStartElement(int namespace, String localName)
	{
		return isStartElement() && getLocalName().equals(localName);
	}

	final boolean isEmptyElement()
	{
		return isStartElement() && !xmlReader.isNonEmptyElement();
	}

	final boolean isEndElement(int namespace, String localName)
	{
		return getNodeType() == 15 && getLocalName().equals(localName);
	}

	/**
	 * isNode, isEnd and isAt all test for the element's end tag, not its start.
	 */
	final boolean isNode(int namespace, String localName)
	{
		return isEndElement(namespace, localName);
	}

	final boolean isEnd(int namespace, String localName)
	{
		return isEndElement(namespace, localName);
	}

	final boolean isAt(int namespace, String localName)
	{
		return isEndElement(namespace, localName);
	}

	/**
	 * Negation of isEndElement: true on any node other than that end tag.
	 */
	final boolean isNotAt(int namespace, String localName)
	{
		return !isEndElement(namespace, localName);
	}

	/** Reads the next node, which must be the start of that element. */
	final void readStartElement(int namespace, String localName)
	{
		// Advances before checking, so call it while positioned on the node just before the
		// element.
		read();
		if (!isStartElement(namespace, localName))
		{
			throw new InvalidDataException("The element '" + localName + "' was expected.");
		}
	}

	/** Reads the next node, which must be the end of that element. */
	final void readEndElement(int namespace, String localName)
	{
		read();
		if (!isEndElement(namespace, localName))
		{
			throw new InvalidDataException("The end of the element '" + localName + "' was expected.");
		}
	}

	/** The value of the attribute of the current element, or null. */
	final String getAttribute(String name)
	{
		return xmlReader.getAttribute(name, null);
	}

	final String readAttribute(String name)
	{
		return getAttribute(name);
	}

	/** The text of the current element; the reader stops on its end. */
	final String readString()
	{
		return xmlReader.readString();
	}

	final <T> T readValue(Class<T> type)
	{
		// Unlike readElementValue(Class), no empty-element check is made before reading.
		return convertValue(readString(), type);
	}

	final <T> T readAs(Class<T> type)
	{
		return readValue(type);
	}

	/** The text of the current element, null for an empty one; the reader stops on its end. */
	final String readElementValue()
	{
		// An empty element gives null without reading, so the reader stays on that element.
		return isEmptyElement() ? null : readString();
	}

	final <T> T readElementValue(Class<T> type)
	{
		return convertValue(readElementValue(), type);
	}

	final String readElementValueAsString()
	{
		String value = readElementValue();
		// Callers that cannot take null get an empty string for an empty element.
		return value == null ? "" : value;
	}

	/** The text of the current element; the reader moves past its end. */
	final String readElementString()
	{
		return xmlReader.readElementString();
	}

	/** Skips the current element and its content. */
	final void skip()
	{
		xmlReader.skip();
	}

	/**
	 * Converts element text to String, Boolean or Integer; null passes through whatever the type.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T convertValue(String value, Class<T> type)
	{
		if (value == null || type == String.class)
		{
			return (T) value;
		}
		String text = value.trim();
		if (type == Boolean.class)
		{
			// After trimming, "true" in any case or "1" gives true; anything else, such as "yes"
			// or "0", gives false.
			return (T) Boolean.valueOf("true".equalsIgnoreCase(text) || "1".equals(text));
		}
		if (type == Integer.class)
		{
			// Text that is not a number throws NumberFormatException from Integer.valueOf, e.g.
			// for "12a".
			return (T) Integer.valueOf(text);
		}
		// Any other type receives the untrimmed string through Class.cast, which throws
		// ClassCastException unless the type accepts a String.
		return type.cast(value);
	}
}
