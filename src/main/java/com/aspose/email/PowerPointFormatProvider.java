package com.aspose.email;

class PowerPointFormatProvider extends DefaultOleObjectReader
{
    /**
     * Gets the OLE document format.
     *
     * @return The format.
     */
    @Override
    public OleDocumentFormat getFormat()
    {
        return OleDocumentFormat.getMicrosoftPowerPointPresentation();
    }
}
