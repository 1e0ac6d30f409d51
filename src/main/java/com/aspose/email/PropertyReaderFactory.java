package com.aspose.email;

/**
 * Gives the reader of an entry of a property stream by the type of the property: strings,
 * binaries and GUIDs are read from their own streams, multiple values from the streams of their
 * values, the other types from the entry itself.
 */
final class PropertyReaderFactory
{
	private static final PropertyReader SCALAR = new ScalarReader();
	private static final PropertyReader STRING8 = new CodepageStringReader();
	private static final PropertyReader UNICODE = new UnicodeStringReader();
	private static final PropertyReader BINARY = new RawBytesReader();
	private static final PropertyReader CLSID = new BlobReader();
	private static final PropertyReader MULTI_STRING = new MultiStringReader();
	private static final PropertyReader MULTI_BINARY = new MultiBinaryReader();
	private static final PropertyReader MULTI_VALUE = new GenericReader<Object>();

	private PropertyReaderFactory()
	{
	}

	static PropertyReader getReader(int type)
	{
		switch (type)
		{
			// Types listed here win over the 0x1000 test below, so 0x101E, 0x101F and 0x1102 never
			// reach the generic multi-value reader.
			case 0x001E:
				return STRING8;
			case 0x001F:
				return UNICODE;
			case 0x000D:
			case 0x0102:
				return BINARY;
			case 0x0048:
				return CLSID;
			case 0x101E:
			case 0x101F:
				return MULTI_STRING;
			case 0x1102:
				return MULTI_BINARY;
			default:
				// Any other type with the 0x1000 bit, such as 0x1003, is read as multiple values.
				// Every remaining type is read as a scalar.
				return (type & 0x1000) != 0 ? MULTI_VALUE : SCALAR;
		}
	}
}
