/*
 * Extracts the raw bytes of an embedded OLE object and reports
 * OleDocumentFormat.getAdobeAcrobatDocument as its format; toBytes first stores the content type
 * through the inherited setText.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.io.Stream;

class AcrobatDocumentParser extends DefaultOleObjectReader {
	@Override
	public byte[] toBytes(MapiPropertyDescriptor file, PropertyList records, MapiStorage sourceLink) {
		super.setText(extractContentType(file, records, sourceLink));

		byte[] result = null;
		// The first descriptor whose name matches, ignoring case, is copied in full from the
		// stream of the same name; with no match the result stays null.
		for (MapiPropertyDescriptor file1 : records) {
			if (StringHelper.compareWithCulture(file1.getName(),
					ResourceStringDecoder.decode(new byte[] {}), true, CodePageFactory.getCulture()) == 0) {
				result = new byte[(int) file1.getSize()];
				Stream sourceStream = sourceLink.getStream(file1.getName());
				sourceStream.seek(0, 0);
				sourceStream.read(result, 0, (int) file1.getSize());
				break;
			}
		}
		return result;
	}

	@Override
	public OleDocumentFormat getFormat() {
		return OleDocumentFormat.getAdobeAcrobatDocument();
	}
}
