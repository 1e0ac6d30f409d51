/*
 * Reads a binary property (type 258) by copying the whole content of its stream, named from the
 * property key, into a new byte array.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class RawBytesReader extends PropertyReader
{
	@Override
	protected MessageObjectProperty readPropertyCore(MapiStorage storage, EncodingHolder encodingHolder, byte[] buffer)
	{
		super.readPropertyCore(storage, encodingHolder, buffer);
		long key = getPropertyKey(buffer);
		String streamName = MessageFormats.formatSize(key);
		byte[] decodedValue = null;
		MemoryStream stream = storage.getStream(streamName);

		// Without a stream, the value stays null rather than becoming an empty array.
		if (stream != null)
		{
			decodedValue = new byte[(int)stream.getLength()];
			stream.read(decodedValue, 0, (int)stream.getLength());
			stream.setPosition(0);
		}
		return new MessageObjectProperty((int)(key >> 16), 258, getTypeCode(buffer), decodedValue);
	}
}
