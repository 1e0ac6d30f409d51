/*
 * Reads a multi-valued binary property whose element count comes from a length stream and whose
 * elements each live in their own indexed stream; each element is decoded through decodeValue and
 * collected into a list of byte arrays.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.DiagnosticLog;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class MultiBinaryReader extends PropertyReader
{
	@Override
	protected MessageObjectProperty readPropertyCore(MapiStorage storage, EncodingHolder encodingHolder, byte[] buffer)
	{
		super.readPropertyCore(storage, encodingHolder, buffer);
		long key = getPropertyKey(buffer);
		int type = MapiPropertyTypeUtil.getTypeFromLong(key);
		MemoryStream stream = storage.getStream(MessageFormats.formatSize(key));
		long count = 0;

		if (stream != null)
		{
			// The count is the length stream's size divided by the element type size, e.g. 24
			// bytes with a size of 8 gives 3 elements.
			count = stream.getLength() / MapiPropertyTypeUtil.getTypeSize(type);
		}
		else
		{
			// With no length stream, only a warning is logged and the count stays 0, so an empty
			// list is returned.
			DiagnosticLog.warn(ResourceStringDecoder.decode(new byte[] {}));
		}
		List<byte[] > result = new List<byte[] >();

		for (int i = 0; i < count; i++)
		{
			MemoryStream streamWithIndexedIds = storage.getStream(MessageFormats.formatSizeWithPrecision(key, i));

			// An absent element stream is skipped, so the list can be shorter than the count.
			if (streamWithIndexedIds != null)
			{
				byte[] readBuffer = new byte[(int)streamWithIndexedIds.getLength()];
				streamWithIndexedIds.read(readBuffer, 0, (int)streamWithIndexedIds.getLength());
				result.addItem((byte[])decodeValue(readBuffer, 0, MapiPropertyTypeUtil.getIdFromTag(type), encodingHolder));
				streamWithIndexedIds.setPosition(0);
			}
		}
		return new MessageObjectProperty((int)(key >> 16), type, getTypeCode(buffer), result);
	}
}
