/*
 * Inherits DefaultOleObjectReader's behavior and reports its format as
 * OleDocumentFormat.getPaintbrush().
 */
package com.aspose.email;

class PaintbrushFormatProvider extends DefaultOleObjectReader {
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getPaintbrush();
    }
}
