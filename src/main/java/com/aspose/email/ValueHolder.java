/*
 * Keeps the single byte found at offset in a buffer.
 */
package com.aspose.email;

class ValueHolder {
	private final byte value;

	public ValueHolder(byte[] buffer, int offset) {
		value = buffer[0 + offset];
	}
}
