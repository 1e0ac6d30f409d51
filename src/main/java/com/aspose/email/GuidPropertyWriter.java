/*
 * Writes a GUID property: the base writer emits the header entry, whose value slot records a
 * length of 16, then the GUID's 16 bytes are stored as a separate storage stream named from the
 * property tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class GuidPropertyWriter extends MapiPropertyWriter
{
	@Override
	public void write(MapiStorage storage, Stream stream, MessageObjectProperty property, EncodingContext encodingContext)
	{
		// write property header
		super.write(storage, stream, property, encodingContext);

		// store the GUID value property stream
		MemoryStream ms = new MemoryStream(property.getGuidValue().toByteArray());
		storage.addStream(MessageFormats.formatSize(property.getPropertyTag()), ms);
	}
}
