/*
 * Reads OLE objects and reports, through getFormat, the Word document format in every case.
 */
package com.aspose.email;

class WordDocumentFormatProvider
    extends DefaultOleObjectReader
{
    @Override
    public
    OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getMicrosoftOfficeWordDocument();
    }
}
