/*
 * Reads a fixed-size multi-valued property through readMultiValue, which also validates the
 * arguments.
 */
package com.aspose.email;

class GenericReader<T> extends PropertyReader
{
	@Override
	protected MessageObjectProperty readPropertyCore(MapiStorage storage, EncodingHolder encodingHolder, byte[] buffer)
	{
		return readMultiValue(storage, encodingHolder, buffer);
	}
}
