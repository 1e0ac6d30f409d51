/*
 * Reports the Excel worksheet OLE document format for the inherited default OLE object reader.
 */
package com.aspose.email;

class ExcelOleFormat extends DefaultOleObjectReader {
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftOfficeExcelWorksheet();
    }
}
