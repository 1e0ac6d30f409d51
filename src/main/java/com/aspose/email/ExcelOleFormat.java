package com.aspose.email;

class ExcelOleFormat extends OleFormatInfo {
    @Override
    public OleDocumentFormat getFormat() {
        return OleDocumentFormat.getMicrosoftOfficeExcelWorksheet();
    }
}
