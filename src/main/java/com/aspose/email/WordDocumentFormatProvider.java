package com.aspose.email;

class WordDocumentFormatProvider
    extends DocumentFormatProvider
{
    @Override
    public
    OleDocumentFormat getGuid()
    {
        return OleDocumentFormat.getMicrosoftOfficeWordDocument();
    }
}
