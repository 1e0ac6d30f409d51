/*
 * Reads a code-page string property (type 30) from its own stream, decoding the bytes with the
 * document-wide encoding in the holder, or with the default encoding when the holder has none.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

class CodepageStringReader extends PropertyReader
{
	@Override
	protected MessageObjectProperty readPropertyCore(MapiStorage storage, EncodingHolder encodingHolder, byte[] buffer)
	{
		super.readPropertyCore(storage, encodingHolder, buffer);
		long key = getPropertyKey(buffer);
		String streamName = MessageFormats.formatSize(key);
		String decodedValue = null;
		MemoryStream stream = storage.getStream(streamName);

		// A missing stream yields a property whose value is null.
		if (stream != null)
		{
			byte[] readBuffer = new byte[(int)stream.getLength()];
			stream.read(readBuffer, 0, (int)stream.getLength());
			TextEncoding encd = encodingHolder.getEncoding();

			if (encd == null)
			{
				encd = EncodingHelper.getDefaultEncoding();
			}
			decodedValue = encd.decode(readBuffer);
			// Rewinding leaves the stream at its start, so a later reader sees it from offset 0.
			stream.setPosition(0);
		}
		return new MessageObjectProperty((int)(key >> 16), 30, getTypeCode(buffer), decodedValue);
	}
}
