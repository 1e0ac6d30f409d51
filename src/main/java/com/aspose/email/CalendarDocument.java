package com.aspose.email;

import com.aspose.email.internal.collections.TokenQueue;
import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

/// <remark> 
/// This class serves as a container for parsed iCalendar objects.
/// </remark> 
class CalendarDocument
{
	/// <value> 
	/// The primary iCalendar object.
	/// </value> 
	public CalendarMethodType getRootComponent()
	{
		return (CalendarMethodType)findComponent(ContentLine.rootObjectName);
	}

	// the method line, and its name (null when there is none)
	final CalendarMethodType getMethod()
	{
		return getRootComponent();
	}

	final String getMethodName()
	{
		return getRootComponent() == null ? null : getRootComponent().getValue();
	}

	static final String beginMarker = ResourceStringDecoder.decode(new byte[] {});
	static final String separator = ResourceStringDecoder.decode(new byte[] {});
	static final String endMarker = ResourceStringDecoder.decode(new byte[] {});

	private final ContentLineCollection rootNode;
	private final ItemList properties;

	/// <summary> 
	/// Creates a new <see cref="CalendarDocument"/>.
	/// </summary> 
	public CalendarDocument()
	{
		this(new ContentLineCollection(), new ItemList());
	}

	/// <summary> 
	/// Creates a new <see cref="CalendarDocument"/>. 
	/// </summary> 
	/// <param name="rootNode">The root node of the object tree.</param> 
	/// <param name="properties">The document-level properties.</param> 
	public CalendarDocument(ContentLineCollection rootNode, ItemList properties)
	{
		this.rootNode = rootNode;
		this.properties = properties;
	}

	/// <summary> 
	/// Returns the text representation of this document.
	/// </summary> 
	@Override
	public String toString()
	{
		TextBuilder stringBuilder = new TextBuilder();

		stringBuilder.append(CalendarDocument.beginMarker);
		stringBuilder.append(':');
		stringBuilder.append(CalendarDocument.separator);
		stringBuilder.append(ResourceStringDecoder.decode(new byte[] {}));

		// output iCalendar contents...
		stringBuilder.append((Object)this.getRootNode());

		// output document-level properties...
		stringBuilder.append((Object)this.getProperties());

		// write footer.
		stringBuilder.append(CalendarDocument.endMarker);
		stringBuilder.append(':');
		stringBuilder.append(CalendarDocument.separator);
		stringBuilder.append(ResourceStringDecoder.decode(new byte[] {}));

		return stringBuilder.toString();
	}

	/// <value> 
	/// The document-level properties of this document.
	/// </value> 
	public final ItemList getProperties()
	{
		ItemList list = this.properties;
		if (list == null)
		{
			list = new ItemList();
		}
		return list;
	}

	/// <summary> 
	/// Finds a list of properties with the specified property name.
	/// </summary> 
	/// <param name="propertyName">The name of the property to find.</param> 
	/// <returns>A list of properties with the specified property name.</returns> 
	public final ItemList findProperties(String propertyName)
	{
		return getProperties().filterByName(propertyName);
	}

	/// <summary> 
	/// Finds a property with the specified property name.
	/// </summary> 
	/// <param name="propertyName">The name of the property to find.</param> 
	/// <returns>A property with the specified property name.</returns> 
	public final ICalComponent findProperty(String propertyName)
	{
		return getProperties().findByName(propertyName);
	}

	public final ICalComponent getProperty(String propertyName)
	{
		return findProperty(propertyName);
	}

	public final ICalComponent getComponent(String propertyName)
	{
		return findProperty(propertyName);
	}

	final ItemList getComponents(String propertyName)
	{
		return findProperties(propertyName);
	}

	/// <value> 
	/// The root node of the object tree.
	/// </value> 
	public final ContentLineCollection getRootNode()
	{
		return this.rootNode;
	}

	/// <summary> 
	/// Finds an object with the specified property name.
	/// </summary> 
	/// <param name="objectName">The name of the object property to find.</param> 
	/// <returns>An object with the specified property name.</returns> 
	public final ContentLine findComponent(String objectName)
	{
		return getRootNode().find(objectName);
	}

	static TextEncoding detectCharset(byte[] iCalendarData)
	{
		ArgumentChecks.checkNotNull(iCalendarData, ResourceStringDecoder.decode(new byte[] {}));
		if (iCalendarData.length >= 4)
		{
			if ((iCalendarData[0] & 0xFF) == 0x2B && (iCalendarData[1] & 0xFF) == 0x2F && (iCalendarData[2] & 0xFF) == 0x76)
			{
				// The first three bytes are 2B, 2F, 76; it's UTF-7.
				return TextEncoding.getUtf7();
			}
			else if ((iCalendarData[0] & 0xFF) == 0xEF && (iCalendarData[1] & 0xFF) == 0xBB && (iCalendarData[2] & 0xFF) == 0xBF)
			{
				// The first three bytes are EF, BB, BF; it's UTF-8.
				return TextEncoding.getUtf8();
			}
			else if ((iCalendarData[0] & 0xFF) == 0xFF && (iCalendarData[1] & 0xFF) == 0xFE)
			{
				// The first two bytes are FF, FE; it's little-endian Unicode.
				return TextEncoding.getUnicode();
			}
			else if ((iCalendarData[0] & 0xFF) == 0xFE && (iCalendarData[1] & 0xFF) == 0xFF)
			{
				// The first two bytes are FE, FF; it's big-endian Unicode.
				return TextEncoding.getBigEndianUnicode();
			}
			else if ((iCalendarData[0] & 0xFF) == 0x00 && (iCalendarData[1] & 0xFF) == 0x00
					 && (iCalendarData[2] & 0xFF) == 0xFE && (iCalendarData[3] & 0xFF) == 0xFF)
			{
				// The first four bytes are 00, 00, FE, FF; it's 32-bit big-endian Unicode.
				return TextEncoding.getUtf32BigEndian();
			}
		}

		// Default to UTF-8
		return TextEncoding.getUtf8();
	}

	public static CalendarDocument parse(Stream iCalendarData)
	{
		return parseDetecting(iCalendarData, false);
	}

	static CalendarDocument load(Stream iCalendarData)
	{
		return parse(iCalendarData);
	}

	public static CalendarDocument parseDetecting(Stream iCalendarData, boolean autoDetectEncoding)
	{
		ContentLineCollection contentLines = readComponentTree(iCalendarData, autoDetectEncoding);
		try
		{
			return (CalendarDocument)buildFromTree(contentLines);
		}
		catch (ClassCastException ex)
		{
			throw new AsposeInvalidDataException(ResourceStringDecoder.decode(new byte[] {}), ex);
		}
		catch (ArgumentException ex)
		{
			throw new AsposeInvalidDataException(ResourceStringDecoder.decode(new byte[] {}), ex);
		}
	}

	public static boolean isValid(Stream iCalendarData)
	{
		try
		{
			ContentLineCollection contentLines = readComponentTree(iCalendarData, false);

			return (contentLines.getCount() > 2
				&& (StringHelper.equalsWith(StringHelper.trim(contentLines.getLine(0).getName()), ResourceStringDecoder.decode(new byte[] {}), (short)5)
					&& StringHelper.equalsWith(StringHelper.trim(contentLines.getLine(contentLines.getCount() - 1).getName()), ResourceStringDecoder.decode(new byte[] {}), (short)5)));
		}
		catch (java.lang.RuntimeException ex)
		{
			return false;
		}
	}

	private static ContentLineCollection readComponentTree(Stream dataStream, boolean allowCharsetDetection)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		if (!dataStream.canRead())
		{
			throw new NotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
		}

		byte[] streamData = new byte[(int)(dataStream.getLength() - dataStream.getPosition())];
		dataStream.read(streamData, 0, streamData.length);

		if (dataStream.canSeek())
		{
			dataStream.seek(0L, 0);
		}

		TextEncoding charSet = null;
		if (allowCharsetDetection)
		{
			charSet = CalendarDocument.detectCharset(streamData);
		}
		else
		{
			charSet = TextEncoding.getUtf8();
		}

		List<String> lines = new List<String>();
		String line;
		StreamReader reader = new StreamReader(createUnfoldingStream(streamData, charSet), charSet);
		try
		{
			while ((line = reader.readLine()) != null)
			{
				CalendarDocument.appendUnfoldedLine(lines, line);
			}
		}
		finally
		{
			if (reader != null) reader.dispose();
		}

		return ContentLineCollection.parse(lines);
	}

	private static MemoryStream createUnfoldingStream(byte[] streamData, TextEncoding charSet)
	{
		List<KeyValuePair<byte[], byte[]>> replacements = new List<KeyValuePair<byte[], byte[]>>();
		replacements.add(encodePair(charSet, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})));
		replacements.add(encodePair(charSet, ResourceStringDecoder.decode(new byte[] {}), StringHelper.EMPTY));
		replacements.add(encodePair(charSet, ResourceStringDecoder.decode(new byte[] {}), StringHelper.EMPTY));
		replacements.add(encodePair(charSet, ResourceStringDecoder.decode(new byte[] {}), StringHelper.EMPTY));
		replacements.add(encodePair(charSet, ResourceStringDecoder.decode(new byte[] {}), StringHelper.EMPTY));
		replacements.add(encodePair(charSet, "\t", StringHelper.EMPTY));
		replacements.add(encodePair(charSet, "", StringHelper.EMPTY));
		return ByteUtils.replaceSequences(streamData, replacements);
	}

	private static KeyValuePair<byte[], byte[]> encodePair(TextEncoding charSet, String first, String second)
	{
		return new KeyValuePair<byte[], byte[]>(charSet.getBytes(first), charSet.getBytes(second));
	}

	private static void appendUnfoldedLine(List<String> unfoldedLines, String line)
	{
		int separatorIndex = StringHelper.indexOf(line, ':');
		String str = separatorIndex > 0
				? ImapResponseParser.split(StringHelper.substring(line, 0, separatorIndex), ResourceStringDecoder.decode(new byte[] {}))[0]
				: ImapResponseParser.split(line, ResourceStringDecoder.decode(new byte[] {}))[0];

		if (!StringHelper.startsWith(str, "", (short)5)
			&& !PropertyFactoryRegistry.getInstance().factories.containsKey(str)
			&& unfoldedLines.size() > 0
			&& StringHelper.startsWith(unfoldedLines.get_Item(unfoldedLines.size() - 1), ContentLine.continuationMarker, (short)4)
			&& !StringHelper.startsWith(line, ContentLine.continuationMarker, (short)4))
		{
			unfoldedLines.set_Item(unfoldedLines.size() - 1, StringHelper.concat(new String[] { unfoldedLines.get_Item(unfoldedLines.size() - 1), line }));
			return;
		}

		if (!StringHelper.startsWith(str, "", (short)5)
			&& !PropertyFactoryRegistry.getInstance().factories.containsKey(str)
			&& unfoldedLines.size() > 0
			&& (StringHelper.startsWith(unfoldedLines.get_Item(unfoldedLines.size() - 1), ContentLine.firstMultilinePrefix, (short)4)
				|| StringHelper.startsWith(unfoldedLines.get_Item(unfoldedLines.size() - 1), ContentLine.secondMultilinePrefix, (short)4)
				|| StringHelper.startsWith(unfoldedLines.get_Item(unfoldedLines.size() - 1), ContentLine.thirdMultilinePrefix, (short)4)))
		{
			unfoldedLines.set_Item(unfoldedLines.size() - 1, StringHelper.concat(new String[] { unfoldedLines.get_Item(unfoldedLines.size() - 1), PlatformInfo.getNewLine(), line }));
			return;
		}

		String text = line;
		if (StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[] {}), (short)4))
		{
			text = StringHelper.replace(line, ResourceStringDecoder.decode(new byte[] {}), StringHelper.EMPTY);
		}
		unfoldedLines.addItem(StringHelper.endsWith(text, ResourceStringDecoder.decode(new byte[] {}), (short)4)
				? StringHelper.replace(text, ResourceStringDecoder.decode(new byte[] {}), StringHelper.EMPTY) : text);
	}

	private static Object buildFromTree(ContentLineCollection rootContentLines)
	{
		rootContentLines.reverse();

		// Queue the components/content lines for processing.
		TokenQueue<ContentLine> contentLinesQueue = new TokenQueue<ContentLine>(rootContentLines);
		return buildFromTokens(contentLinesQueue);
	}

	private static Object buildFromTokens(TokenQueue<ContentLine> contentLinesQueue)
	{
		if (contentLinesQueue.size() == 0)
		{
			return null;
		}

		// validate the first line.
		if (!StringHelper.equalsWith(StringHelper.trim(contentLinesQueue.peek().getName()), ResourceStringDecoder.decode(new byte[] {}), (short)5))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}

		// parse out the component name
		String componentName = StringHelper.trim(contentLinesQueue.peek().getValue());

		// skip to next line.
		contentLinesQueue.dequeue();

		ContentLineCollection contentLines = new ContentLineCollection();
		ItemList subComponents = new ItemList();

		while (contentLinesQueue.size() > 0)
		{
			if (StringHelper.equalsWith(StringHelper.trim(contentLinesQueue.peek().getName()), ResourceStringDecoder.decode(new byte[] {}), (short)5))
			{
				// Append child document or component.
				subComponents.addItem((ICalComponent)buildFromTokens(contentLinesQueue));
			}
			else if (StringHelper.equalsWith(contentLinesQueue.peek().getName(), ResourceStringDecoder.decode(new byte[] {}), (short)5) && StringHelper.equalsOrdinal(StringHelper.trim(contentLinesQueue.peek().getValue()), componentName))
			{
				// skip to next line.
				contentLinesQueue.dequeue();
				break;
			}
			else
			{
				// Append property.
				contentLines.addLine(contentLinesQueue.peek());

				// skip to next line.
				contentLinesQueue.dequeue();
			}
		}

		if (StringHelper.equalsWith(componentName, ResourceStringDecoder.decode(new byte[] {}), (short)5))
		{
			return new CalendarDocument(contentLines, subComponents);
		}
		else
		{
			if (subComponents.size() > 0)
			{
				return ComponentFactory.getInstance().createComponent(componentName, contentLines, subComponents);
			}
			return ComponentFactory.getInstance().createComponent(componentName, contentLines);
		}
	}
}
