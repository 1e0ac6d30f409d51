package com.aspose.email;

class PaintbrushFormatProvider extends OleFormatProvider {
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getPaintbrush();
    }
}
