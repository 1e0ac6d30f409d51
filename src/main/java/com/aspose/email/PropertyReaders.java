/*
 * Maps a MAPI property type code to the reader that decodes it, handing out shared instances
 * created once when the class initializes. Single fixed-size types go to the scalar reader,
 * variable-length single values to the stream readers, and types with bit 0x1000 set to the
 * multi-valued readers.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyReaders
{
	/** 
	 Returns the specific property reader.
	 
	 @param type The MAPI property type.
	 @return The property reader.
	*/
	public static PropertyReader getReader(int type)
	{
		PropertyReader reader;

		switch (type)
		{
			// These fixed-size types keep their value in the entry's own value bytes, from index 8
			// on.
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 10:
			case 11:
			case 13:
			case 20:
			case 64:
				reader = scalarReader;
				break;
			// Types 30, 31, 72 and 258 keep their value in a separate stream.
			case 30:
				reader = codepageStringReader;
				break;
			case 31:
				reader = unicodeStringReader;
				break;
			case 72:
				reader = blobReader;
				break;
			case 258:
				reader = rawBytesReader;
				break;
			// Multi-valued types stored as one stream of fixed-size entries all use GenericReader
			// instances, which behave alike whatever their field names.
			case 4098:
				reader = genericNamedReader;
				break;
			case 4099:
				reader = genericIntReader;
				break;
			case 4100:
				reader = genericFixedReader;
				break;
			case 4101:
				reader = genericTableReader;
				break;
			case 4102:
			case 4116:
				reader = genericStreamReader;
				break;
			case 4103:
			case 4160:
				reader = genericHeaderReader;
				break;
			// Multi-valued strings and binaries instead keep one stream per element.
			case 4126:
			case 4127:
				reader = multiStringReader;
				break;
			case 4168:
				reader = genericListReader;
				break;
			case 4354:
				reader = multiBinaryReader;
				break;
			// An unlisted type code throws rather than returning null.
			default:
				throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}
		return reader;
	}

	// Readers hold no state, so one shared instance of each is enough.
	private static final PropertyReader scalarReader = new ScalarReader();

	private static final PropertyReader blobReader = new BlobReader();

	private static final PropertyReader rawBytesReader = new RawBytesReader();

	private static final PropertyReader codepageStringReader = new CodepageStringReader();

	private static final PropertyReader unicodeStringReader = new UnicodeStringReader();
	/**
	 * The type argument is erased, so these GenericReader fields differ only in which codes map to
	 * them.
	 */
	private static final PropertyReader genericNamedReader = new GenericReader<>();
	private static final PropertyReader genericIntReader = new GenericReader<>();

	private static final PropertyReader genericStreamReader = new GenericReader<>();

	private static final PropertyReader genericFixedReader = new GenericReader<>();
	private static final PropertyReader genericTableReader = new GenericReader<>();
	private static final PropertyReader genericHeaderReader = new GenericReader<>();
	private static final PropertyReader multiBinaryReader = new MultiBinaryReader();

	private static final PropertyReader multiStringReader = new MultiStringReader();

	private static final PropertyReader genericListReader = new GenericReader<>();
}
