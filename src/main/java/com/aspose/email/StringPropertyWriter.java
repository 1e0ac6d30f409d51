/*
 * Writes an 8-bit string property. The header records the encoded byte count plus one for a
 * terminator. The string, encoded with the context's encoding, is stored in a stream named from
 * the tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StringPropertyWriter extends MapiPropertyWriter
{
	@Override
	public void write(MapiStorage storage, Stream stream, MessageObjectProperty property, EncodingContext encodingContext)
	{
		// write property header
		super.write(storage, stream, property, encodingContext);
		MemoryStream ms = new MemoryStream(encodingContext.getEncoding().getBytes(property.toStringRepresentation()));
		storage.addStream(MessageFormats.formatSize(property.getPropertyTag()), ms);
		
	}
}
