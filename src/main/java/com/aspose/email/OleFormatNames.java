package com.aspose.email;

/**
 The display names of the OLE document formats (see OleDocumentFormat).
*/
final class OleFormatNames
{
	private OleFormatNames()
	{
	}

	static final String EXCEL_WORKSHEET = "Microsoft Office Excel Worksheet";
	static final String POWER_POINT_PRESENTATION = "Microsoft PowerPoint Presentation";
	static final String WORD_DOCUMENT = "Microsoft Office Word Document";
	static final String OUTLOOK_MESSAGE = "Microsoft Outlook Message";
	static final String ACROBAT_DOCUMENT = "Adobe Acrobat Document";
}
