package com.aspose.email;

/** 
 
 Parser for Microsoft Photo Editor documents.
 
*/
class PhotoEditorDocumentParser extends OleDocumentParserBase {
	@Override
	public OleDocumentFormat getFormat() {
		return OleDocumentFormat.getMicrosoftPhotoEditor();
	}
}
