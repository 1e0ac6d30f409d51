/*
 * Sends every list property through writeMultiValue, which writes the header and then packs all
 * elements into one stream named from the tag.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class MultiValuePropertyWriter<T> extends MapiPropertyWriter
{
	@Override
	public void write(MapiStorage storage, Stream stream, MessageObjectProperty property, EncodingContext encodingContext)
	{
		// write property header and values
		writeMultiValue(storage, stream, property, encodingContext);
	}
}
