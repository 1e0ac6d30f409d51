/*
 * Decodes a fixed-size property directly from index 8 onward of the 16-byte entry, using the type
 * in the key's low 16 bits.
 */
package com.aspose.email;

class ScalarReader extends PropertyReader
{
	@Override
	protected MessageObjectProperty readPropertyCore(MapiStorage storage, EncodingHolder encodingHolder, byte[] buffer)
	{
		super.readPropertyCore(storage, encodingHolder, buffer);
		long key = getPropertyKey(buffer);
		int type = (int)(key & 0xFFFF);
		Object value = decodeValue(buffer, 8, type, encodingHolder);
		return new MessageObjectProperty((int)(key >> 16), type, getTypeCode(buffer), value);
	}
}
