/*
 * Reads a path string just behind the base record's data by shifting both shared cursors by the
 * data length, then restores them so callers see the positions the base constructor left.
 */
package com.aspose.email;

/** Represents a path string.
 */
class PathString extends PropertyValueRecord
{
	private String path;
	public PathString() {

	}
	public PathString(byte[] buffer, int[] bit_offset, int[] md4_k)
	{
		super(buffer, bit_offset, md4_k);

		int o = bit_offset[0], l = md4_k[0];

		bit_offset[0] -= super.getDataLength();
		md4_k[0] += super.getDataLength();

		path = DomainNameCodec.readString(buffer, bit_offset);

		bit_offset[0] = o;
		md4_k[0] = l;
	}
}
