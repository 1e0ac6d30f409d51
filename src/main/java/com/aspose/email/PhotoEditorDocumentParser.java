package com.aspose.email;

/** 
 
 Parser for Microsoft Photo Editor documents.
 
*/
class PhotoEditorDocumentParser extends DefaultOleObjectReader {
	@Override
	public OleDocumentFormat getFormat() {
		return OleDocumentFormat.getMicrosoftPhotoEditor();
	}
}
