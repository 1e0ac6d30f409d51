/*
 * Keeps content lines in insertion order alongside a case-insensitive name index, and builds such
 * a collection from raw text lines. add writes to both structures. The list keeps every line,
 * while the index keeps only the latest line per name, so findByName returns the most recent line
 * of a name and filterByName scans the list for all of them. parse finds the colon that ends each
 * line's name and parameters, turns the segments before it into parameters, unfolds and re-decodes
 * the value when needed, and asks PropertyFactoryRegistry for the typed line.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.af.ImapResponse;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

class ContentLineCollection implements IGenericEnumerable<ContentLine>
{
	public ContentLineCollection()
	{
	}

	@Override
	public final IGenericEnumerator<ContentLine> iterator()
	{
		return entries.iterator();
	}

	@Override
	public String toString()
	{
		TextBuilder builder = new TextBuilder();

		for( ContentLine line : entries )
		{
			builder.append(line.toString());
		}

		return builder.toString();
	}

	/**
	 * Reads the index through a one-element array that serves as an output slot, and returns null
	 * when the name is absent.
	 */
	public final ContentLine findByName(String name)
	{
		ContentLine item = null;
		ContentLine[] verifyField = {item};
		if( index.tryGetValue(name, verifyField) )
			item = verifyField[0];
		else
			item = null;
		return item;
	}

	/**
	 * Rejects null before either structure changes; the list is appended first, then the index
	 * entry for the name is set to this line.
	 */
	public final void add(ContentLine item)
	{
		ArgumentChecks.checkNotNull(item, ResourceStringDecoder.decode(new byte[] {}));
		entries.addItem(item);
		index.set_Item(item.getName(), item);
	}

	final void addItem(ContentLine item)
	{
		add(item);
	}

	final void addLine(ContentLine item)
	{
		add(item);
	}

	final ContentLine getLine(int position)
	{
		return getItem(position);
	}

	final ContentLine find(String name)
	{
		return findByName(name);
	}

	public final int size()
	{
		return this.entries.size();
	}

	final int getCount()
	{
		return size();
	}

	public final ContentLine getItem(int position)
	{
		return entries.get_Item(position);
	}

	/**
	 * Only the list order changes; the index still maps each name to the line most recently added
	 * under it.
	 */
	public final void reverse()
	{
		entries.reverse();
	}
	/**
	 * The matches are re-added through add, so the result gets its own index, in which the last
	 * match of the name wins.
	 */
	public final ContentLineCollection filterByName(String name)
	{
		ContentLineCollection result = new ContentLineCollection();

		for( ContentLine item : entries )
		{
			if( (StringHelper.compare(item.getName(), name, true) == 0) )
			{
				result.add(item);
			}
		}

		return result;
	}

	/**
	 * The index entry goes first, so findByName returns null for this name afterwards, even if
	 * more list entries share the name. Only the first list entry whose name matches is removed.
	 */
	public final ContentLine removeByName(String name)
	{
		index.removeItemByKey(name);

		// From here on this local shadows the index field, which was already updated above.
		int index = -1;
		ContentLine item = null;

		for( int i = 0; i < entries.size(); i++ )
		{
			ContentLine candidate = entries.get_Item(i);
			if( StringHelper.equals(candidate.getName(), name) )
			{
				item = candidate;
				index = i;
				break;
			}
		}

		if( index > -1 )
		{
			entries.removeAt(index);
		}

		return item;
	}

	/**
	 * Lines that are blank or contain no colon are skipped. The name is the text before the first
	 * colon, cut at a separator, trimmed and upper-cased. Some names then move the end point, via
	 * ext, to the colon that really ends the parameters.
	 */
	static ContentLineCollection parse(List<String> lines)
	{
		ContentLineCollection result = new ContentLineCollection();
		PropertyFactoryRegistry factory = PropertyFactoryRegistry.getInstance();

		for( String line : lines )
		{

			if( StringHelper.isBlank(line) )
			{
				continue;
			}


			int index = StringHelper.indexOf(line, ':');
			if( index < 0 )
			{
				continue;
			}
			String error = ResourceStringDecoder.decode(new byte[] {});
			String name = StringHelper.toUpperInvariant(StringHelper.trim(ImapResponseParser.split(StringHelper.substring(line, 0, index), ResourceStringDecoder.decode(new byte[] {}))[0]));

			// Names in cases 0 to 2 fall through to one path that re-parses the line, capped at
			// its first 1024 characters, and takes the parser's index when the result is valid.
			switch( ext.lookup(name) )
			{
				case 0:
				case 1:

				case 2:
					ImapResponse res = ImapResponseParser.parse(line.length() > 1024 ? StringHelper.substring(line, 0, 1024) : line, separatorConst);

					if( res.isValid() )
					{
						index = res.getIndex();
					}
					break;

				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					// For the next ten names, the colon is searched again, starting from the
					// earlier of the first 'T' and the first colon.
					index = StringHelper.indexOf(line, ':', IntMath.min(StringHelper.findChar(line, 'T'), index));
					break;

				case 13:
					if( StringHelper.startsWith(line, error, (short)5) )
					{
						ImapResponse alarmParts = ImapResponseParser.match(line, StringHelper.format(
																												 ResourceStringDecoder.decode(new byte[] {}), new Object[] {error}), 66);
						if( alarmParts.isValid() )
						{
							index = alarmParts.getEnd();
						}
					}
					break;
			}

			// An index of 0 means there is no name before the colon; a negative one means no
			// usable colon; both skip the line.
			if( index <= 0 )
			{
				continue;
			}

			List<String> parts = new List<String>(Array.<String>toGenericList(ImapResponseParser.split(StringHelper.substring(line, 0, index), ResourceStringDecoder.decode(new byte[] {}))));

			// The first part is the name, the rest are parameters
			parts.removeAt(0);

			CalendarPropertyList parameters = CalendarPropertyList.fromStrings(parts.toArray(new String[0]));
			// The value is empty when the colon is the last character; for "NAME:" the index is 4
			// and the length is 5, so no substring is taken.
			String value = (index + 1) < line.length() ? StringHelper.substring(line, (index + 1)) : StringHelper.EMPTY;
			// When the line contains this text, the value is unfolded as bytes and decoded with
			// the charset named by a parameter, falling back to code page 1252. The two parameters
			// used for this are then removed, so they are not kept on the property.
			if( StringHelper.indexOf(line, ResourceStringDecoder.decode(new byte[] {}), EncodingHelper.getDefaultFlags()) >= 0 )
			{
				FoldingStream stream = new FoldingStream();
				byte[] valueBytes = TextEncoding.getDefault().getBytes(value);
				int bytesWritten = stream.unfold(valueBytes, 0, valueBytes.length);
				CalendarProperty encoding = parameters.findByName(ResourceStringDecoder.decode(new byte[] {}));
				value = (encoding != null ? EncodingHelper.getEncodingByName(encoding.getValue()) : TextEncoding.getByCodePage(1252)).getString(valueBytes, 0, bytesWritten);
				parameters.removeByName(ResourceStringDecoder.decode(new byte[] {}));
				parameters.removeByName(ResourceStringDecoder.decode(new byte[] {}));
			}

			// A line of one particular name is dropped when the collection already holds a given
			// line whose value equals a fixed text.
			if( StringHelper.equals(ResourceStringDecoder.decode(new byte[] {}), name) )
			{
				ContentLine existingLine = result.findByName(ResourceStringDecoder.decode(new byte[] {}));

				if( existingLine != null )
				{
					if( StringHelper.equals(ResourceStringDecoder.decode(new byte[] {}), existingLine.getValue()) )
					{
						continue;
					}

				}
			}

			// The factory receives the unescaped value.
			ContentLine property = factory.create(name, parameters, TextUtil.unescape(value));

			AttachmentCalendarProperty valueFlag = TypeCast.cast(parameters.findByName(CalendarProperty.propertyKeywordTen), AttachmentCalendarProperty.class);
			applyValueFlag(property, valueFlag);

			result.add(property);

			// Parsing stops after the line that matches this fixed text is added, so any later
			// lines are ignored.
			if( StringHelper.equalsIgnoreCase(line, ResourceStringDecoder.decode(new byte[] {}), (short)5) )
			{
				break;
			}
		}

		return result;
	}

	/**
	 * Clears the line's flag only when the line is a FlagSource, the parameter is present, and the
	 * parameter's value equals a fixed text; in every other case the line is left unchanged.
	 */
	private static void applyValueFlag(ContentLine item, AttachmentCalendarProperty flag)
	{
		FlagSource flagSource = TypeCast.cast(item, FlagSource.class);
		if( flagSource == null || flag == null )
		{
			return;
		}
		if( ResourceStringDecoder.decode(new byte[] {}).equals(flag.getValue()) )
		{
			flagSource.setFlag(false);
		}
	}

	private final List<ContentLine> entries = new List<ContentLine>();
	private final Dictionary<String, ContentLine> index = new Dictionary<String, ContentLine>(new CaseInsensitiveComparer());

	/**
	 * Equality ignores case. The hash uses only the first character, masked to 7 bits and
	 * upper-cased through the table, so "uid" and "UID" both hash to 'U'. An empty name hashes to
	 * 1.
	 */
	private static class CaseInsensitiveComparer extends com.aspose.email.internal.collections.EqualityComparer
	{

		@Override
		public boolean equalsT(Object x, Object y)
		{
			return namesEqual((String)x, (String)y);
		}

		@Override
		public int hashCodeT(Object str)
		{
			return hashOf((String)str);
		}

		public final boolean namesEqual(String firstName, String secondName)
		{
			return StringHelper.equalsIgnoreCase(firstName, secondName, (short)5);
		}

		public final int hashOf(String name)
		{
			if( name.length() < 1 )
			{
				return 1;
			}
			else
			{
				return hashTable[name.charAt(0) & 127];
			}
		}

		private static final char[] hashTable = (new char[128]);

		static 
		{
			for( int i = 0; i < 128; i++ )
			{
				hashTable[i] = com.aspose.email.internal.core.CharHelper.toUpper((char)i);
			}
		}
	}

	/**
	 * Holds fourteen names; parse switches on the cases 0 through 13 returned by lookup.
	 */
	private static final com.aspose.email.internal.hu.ExtensionTable ext = new com.aspose.email.internal.hu.ExtensionTable(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), 
	ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
	private static final String separatorConst = ResourceStringDecoder.decode(new byte[] {});
}
