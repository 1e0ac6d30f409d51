package com.aspose.email;

class StringFieldRecordC extends PropertyValueRecord
{
	private String text;

	public StringFieldRecordC()
	{
		super();
	}

	public StringFieldRecordC( byte[] buffer, int[] offset, int[] objectEnd)
	{
		super(buffer, offset, objectEnd);

		// Step back over the data to read the string, then restore the positions
		int oldOffset = offset[0];
		int oldObjectEnd = objectEnd[0];
		offset[0] -= super.getDataLength();
		objectEnd[0] += super.getDataLength();

		text = DomainNameCodec.readString(buffer, offset);
		offset[0] = oldOffset;
		objectEnd[0] = oldObjectEnd;

	}

}
