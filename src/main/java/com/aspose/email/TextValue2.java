/*
 * Parses a record from raw bytes, then moves the cursor back by the base data length to read a
 * name, and finally restores the cursor.
 */
package com.aspose.email;

class TextValue2 extends PropertyValueRecord
{
	private String VarText;

	public TextValue2()
	{
	}

	public TextValue2(byte[] Raw, int[] I, int[] Len)
	{
		super(Raw, I, Len);
		int i = I[0];
		int len = Len[0];
		I[0] -= super.getDataLength();
		Len[0] += super.getDataLength();
		VarText = DomainNameCodec.NameReaderDelegate.readNameAt(Raw, I, Len);
		I[0] = i;
		Len[0] = len;
	}
}
