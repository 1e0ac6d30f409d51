/*
 * Holds string constants decoded from the resource decoder once, when the class is initialized.
 * fullPath concatenates rootPath, another decoded piece and fileSuffix, so those two fields must
 * stay declared above it.
 */
package com.aspose.email;

class ConstantStrings {

	final static String boundaryMarker = ResourceStringDecoder.decode(new byte[] {});	
	final static String headerName = ResourceStringDecoder.decode(new byte[] {});
	final static String contentType = ResourceStringDecoder.decode(new byte[] {});
	final static String rootPath = ResourceStringDecoder.decode(new byte[] {});
	final static String fileSuffix = ResourceStringDecoder.decode(new byte[] {});
	final static String fullPath = rootPath + ResourceStringDecoder.decode(new byte[] {}) + fileSuffix;
	final static String charsetName = ResourceStringDecoder.decode(new byte[] {});
	final static String encodingName = ResourceStringDecoder.decode(new byte[] {});

}
