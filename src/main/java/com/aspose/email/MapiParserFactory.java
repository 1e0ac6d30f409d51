package com.aspose.email;

import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.StringHelper;

class MapiParserFactory
{
	protected MapiParserFactory()
	{
	}

	/** 
	 Returns the static instance of the parser factory.
	 
	 @return The static instance of the parser factory.
	*/
	public static MapiParserFactory getInstance()
	{
		return INSTANCE;
	}

	private static final MapiParserFactory INSTANCE = new MapiParserFactory();

	/** 
	 Returns the parser instance for processing non-specific properties.
	 
	 @return The parser instance for processing non-specific properties.
	*/
	public StoragePropertyReader createPropertyStreamParser()
	{
		return new PropertyStreamParser();
	}

	/** 
	 Returns the parser instance for processing recipients.
	 
	 @return The parser instance for processing recipients.
	*/
	public StoragePropertyReader createRecipientParser()
	{
		return new MapiRecipientWriter();
	}

	/** 
	 Returns the parser instance for processing attachments.
	 
	 @return The parser instance for processing attachments.
	*/
	public StoragePropertyReader createAttachmentParser()
	{
		return new MapiAttachmentWriter();
	}

	/** 
	 Returns the parser instance for processing notes.
	 
	 @return The parser instance for processing notes.
	*/
	public StoragePropertyReader createNoteParser()
	{
		return new NamedPropertyWriter();
	}

	private final char[] dotSeparator = { '.' };

	/** 
	 Creates the parser instance based on the specified argument.
	 
	 @param type The requested parser type.
	 @return The specific parser instance.
	*/
	public StoragePropertyReader createParser(String type)
	{
		ArgumentChecks.requireNotNull(type, ResourceStringDecoder.decode(new byte[] {}));
		String[] parts = StringHelper.split(type, dotSeparator);
		long tag = MapiTagParser.tryParseTag(type);

		if (tag == -1)
		{
			if (parts.length <= 1)
			{
				return new BinaryPropertyWriter2();
			}
			else if (parts[0] == null || parts[0].length() <= 3)
			{
				return new BinaryPropertyWriter2();
			}
			// The third character of the first segment picks the candidate; comparison mode 5 ignores case.
			switch (parts[0].charAt(2))
			{
				case 80:
				case 112:
					if (StringHelper.compare(parts[0], ResourceStringDecoder.decode(new byte[] {}), (short) 5) == 0)
					{
						return createPropertyStreamParser();
					}
					break;
				case 82:
				case 114:
					if (StringHelper.compare(parts[0], ResourceStringDecoder.decode(new byte[] {}), (short) 5) == 0)
					{
						return createRecipientParser();
					}
					break;
				case 65:
				case 97:
					if (StringHelper.compare(parts[0], ResourceStringDecoder.decode(new byte[] {}), (short) 5) == 0)
					{
						return createAttachmentParser();
					}
					break;
				case 78:
				case 110:
					if (StringHelper.compare(parts[0], ResourceStringDecoder.decode(new byte[] {}), (short) 5) == 0)
					{
						return createNoteParser();
					}
					break;
				case 83:
				case 115:
					if (StringHelper.compare(parts[0], ResourceStringDecoder.decode(new byte[] {}), (short) 5) == 0)
					{
						try
						{
							// The second segment carries the property tag.
							String tag2 = StringHelper.substringFrom(parts[1], 2);
							if (tag2.length() > 8)
							{
								tag2 = StringHelper.substring(tag2, 0, 8);
							}
							tag = NumberParser.parseLong(tag2, 515);
							if ((tag & 0x1dL) == 13L)
							{
								return new ValueTypeParser(tag);
							}
							return new BinaryPropertyWriter3(tag);
						}
						catch (RuntimeException tmp)
						{
							return new BinaryPropertyWriter2();
						}
					}
					break;
				default:
					break;
			}
			return new BinaryPropertyWriter2();
		}
		return new BinaryPropertyWriter3(tag);
	}
}
