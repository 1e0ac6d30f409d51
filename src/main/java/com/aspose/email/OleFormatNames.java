/*
 * Holds the display names of the OLE document formats as string constants, each decoded by
 * ResourceStringDecoder when the class is initialized; the private constructor keeps the class
 * from being instantiated.
 */
package com.aspose.email;

/**
 The display names of the OLE document formats (see OleDocumentFormat).
*/
final class OleFormatNames
{
	private OleFormatNames()
	{
	}

	static final String EXCEL_WORKSHEET = ResourceStringDecoder.decode(new byte[]{});
	static final String POWER_POINT_PRESENTATION = ResourceStringDecoder.decode(new byte[]{});
	static final String WORD_DOCUMENT = ResourceStringDecoder.decode(new byte[]{});
	static final String OUTLOOK_MESSAGE = ResourceStringDecoder.decode(new byte[]{});
	static final String ACROBAT_DOCUMENT = ResourceStringDecoder.decode(new byte[]{});
}
