/*
 * Reads a GUID-typed property whose 16 bytes live in a separate stream of the storage, named from
 * the entry's property key, and returns it as type 72.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Guid;
import com.aspose.email.system.io.MemoryStream;

class BlobReader extends PropertyReader
{
	@Override
	protected MessageObjectProperty readPropertyCore(MapiStorage storage, EncodingHolder encodingHolder, byte[] buffer)
	{
		super.readPropertyCore(storage, encodingHolder, buffer);
		// Without the stream, the property still comes back, holding a copy of Guid.EMPTY.
		Guid guidValue = Guid.EMPTY.copy();
		long key = getPropertyKey(buffer);
		MemoryStream stream = storage.getStream(MessageFormats.formatSize(key));

		if (stream != null)
		{
			byte[] readBuffer = new byte[(int)stream.getLength()];
			stream.read(readBuffer, 0, (int)stream.getLength());
			guidValue = new Guid(readBuffer);
			stream.setPosition(0);
		}
		// Shifting right by 16 keeps the high half of the key as the property id, e.g. 0x10090048
		// gives 0x1009.
		return new MessageObjectProperty((int)(key >> 16), 72, getTypeCode(buffer), guidValue.copy());
	}
}
