package com.aspose.email;

import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.DateTime;

/**
 * Builds the message of a note of an OLM archive from its XML element and the data the element
 * points into: the subject, the body, the color and size of the note and its times.
 */
class OlmStickyNoteConverter
{
	private final TnefAttribute2 noteProperties;
	private final byte[] noteData;

	OlmStickyNoteConverter(TnefAttribute2 noteProperties, byte[] noteData)
	{
		this.noteProperties = noteProperties;
		this.noteData = noteData;
	}

	/** The message of the note, or null when there is no element or no data. */
	final MapiMessage convert()
	{
		// If either is missing, no message is built, rather than an empty one.
		if (noteProperties == null || noteData == null)
		{
			return null;
		}

		MapiMessage result = new MapiMessage(1);
		result.setProperty(KnownPropertyList.MESSAGE_CLASS, ResourceStringDecoder.decode(new byte[] {}));
		for (TnefAttribute2 child : noteProperties.getChildren())
		{
			// The cases follow the order of the names in KEYWORD_TABLE, and an element that
			// matches none of them is skipped.
			switch (KEYWORD_TABLE.lookup(child.getTagName()))
			{
				case 0:
					result.setProperty(KnownPropertyList.TAG_SUBJECT, child.readText(noteData));
					break;
				case 1:
					result.setProperty(KnownPropertyList.BODY, child.readText(noteData));
					break;
				case 2:
					result.setProperty(KnownPropertyList.NOTE_COLOR, Integer.valueOf(child.readInt(noteData)));
					break;
				case 3:
					result.setProperty(KnownPropertyList.NOTE_WIDTH, Integer.valueOf(child.readInt(noteData)));
					break;
				case 4:
					result.setProperty(KnownPropertyList.NOTE_HEIGHT, Integer.valueOf(child.readInt(noteData)));
					break;
				case 5:
				{
					DateTime date = child.readDate(noteData).Clone();
					// MinValue means the archive holds no date, so the property is left unset
					// instead of being set to that date.
					if (DateTime.op_Inequality(date, DateTime.MinValue))
					{
						result.setProperty(KnownPropertyList.CREATION_TIME, date.Clone());
					}
					break;
				}
				case 6:
				{
					DateTime date = child.readDate(noteData).Clone();
					// Same rule as the creation time: MinValue leaves the modification time unset.
					if (DateTime.op_Inequality(date, DateTime.MinValue))
					{
						result.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, date.Clone());
					}
					break;
				}
				default:
					break;
			}
		}
		return result;
	}

	// subject, body, color, width, height, creation time, modification time
	private static final ExtensionTable KEYWORD_TABLE = new ExtensionTable(ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}));
}
