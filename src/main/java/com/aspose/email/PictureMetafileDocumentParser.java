package com.aspose.email;

/** 
 
 Parser for picture metafile documents.
 
*/
class PictureMetafileDocumentParser extends DefaultOleObjectReader {
	@Override
	public OleDocumentFormat getFormat() {
		return OleDocumentFormat.getPictureMetafile();
	}
}
