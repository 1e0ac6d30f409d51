/*
 * Pulls embedded payload bytes out of an OLE storage. It opens the stream of the first property
 * whose name passes the ordinal comparison, skips a header, and returns everything after it. When
 * no property matches, the base reader handles the request. The format is always reported as
 * unknown.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.io.Stream;

class OleContentExtractor extends DefaultOleObjectReader {
	@Override
	public byte[] toBytes(MapiPropertyDescriptor descriptor, PropertyList properties, MapiStorage storage) {
		for (MapiPropertyDescriptor propertyDescriptor : properties) {
			if (StringHelper.compareOrdinal(propertyDescriptor.getName(), "", (short) 5) == 0) {
				byte[] data = new byte[8];
				Stream stream = storage.getStream(propertyDescriptor.getName());
				// From the stream's start it skips 6 bytes, two zero-terminated runs, 8 bytes, a
				// third zero-terminated run and 4 more bytes. The scratch array data only absorbs
				// the skipped bytes.
				stream.seek(0L, 0);
				stream.read(data, 0, 6);

				while (stream.readByte() != 0) {
					;
				}
				while (stream.readByte() != 0) {
					;
				}
				stream.read(data, 0, 8);
				while (stream.readByte() != 0) {
					;
				}
				stream.read(data, 0, 4);
				// Everything after the header is returned, e.g. a 100-byte stream positioned at 40
				// yields 60 bytes.
				int length = (int) (stream.getLength() - stream.getPosition());
				byte[] bytes = new byte[length];
				stream.read(bytes, 0, length);
				return bytes;
			}
		}
		return super.toBytes(descriptor, properties, storage);
	}

	@Override
	public OleDocumentFormat getFormat() {
		return OleDocumentFormat.getUnknown();
	}
}
