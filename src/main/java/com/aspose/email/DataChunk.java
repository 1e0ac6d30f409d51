/*
 * Holds a byte array together with the long offset it was given; both fields are stored as passed.
 */
package com.aspose.email;

class DataChunk
{
	byte[] data;
	long offset;

	public DataChunk(byte[] data, long offset)
	{
		this.data = data;
		this.offset = offset;
	}
}
