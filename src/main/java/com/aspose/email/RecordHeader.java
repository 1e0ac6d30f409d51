package com.aspose.email;

class RecordHeader extends PropertyValueRecord
{

	
	private int type;

	
	private int version;

	
	private int flags;

	
	private String name;
		

	/// <summary>
	/// Gets the flags value
	/// </summary>
	public final int getFlags() {
		return flags;
	}

	public final String getName() {
		return name;
	}

	public RecordHeader()
	{
		
	}

	
	/// <summary>
	/// Reads the header fields starting before the current index, then restores index and length.
	/// </summary>
	public RecordHeader(byte [] buffer, int[] index, int [] length) 
{
		super(buffer, index, length);

		int originalIndex = index[0];
		int originalLength = length[0];

		index[0] -= super.getDataLength();
		length[0] += super.getDataLength();

		this.type = DomainNameCodec.readUInt16At(buffer, index, length) & 0xFFFF;
		this.version = DomainNameCodec.readUInt16At(buffer, index, length) & 0xFFFF;
		this.flags = DomainNameCodec.readUInt16At(buffer, index, length) & 0xFFFF;
		this.name = DomainNameCodec.NameReaderDelegate.readNameAt(buffer, index, length);

		index[0] = originalIndex;
		length[0] = originalLength;

	}

	
}
