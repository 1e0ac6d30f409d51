/*
 * Writes a Unicode string property. The header records the Unicode byte count plus two for a
 * terminator. The string's Unicode bytes, regardless of the context's encoding, are stored in a
 * stream named from the property tag.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class UnicodeStringPropertyWriter extends MapiPropertyWriter
{
	@Override
	public void write(MapiStorage storage, Stream stream, MessageObjectProperty property, EncodingContext encodingContext)
	{
		// write property header
		super.write(storage, stream, property, encodingContext);
		MemoryStream ms = new MemoryStream(TextEncoding.getUnicode().getBytes(property.toStringRepresentation()));
		storage.addStream(MessageFormats.formatSize(property.getPropertyTag()), ms);

	}
}
