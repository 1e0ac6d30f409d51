package com.aspose.email;

/** 
 Represents attachments transfer encoding. The setting of these values is recommended only for transport layer. In most cases it can be done automatically
*/

public final class TransferEncoding extends com.aspose.email.system.Enum {
	public static final int Unknown = -1;
	public static final int SevenBit = 2;
	public static final int EightBit = 3;
	public static final int Binary = 4;
	public static final int QuotedPrintable = 0;
	public static final int Base64 = 1;
	public static final int UUEncode = 5;
	public static final int BinHex = 6;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TransferEncoding.class, Integer.class)
		{{
			addConstant(ByteStrings.decode(new byte[]{}), Unknown);
			addConstant(ByteStrings.decode(new byte[]{}), SevenBit);
			addConstant(ByteStrings.decode(new byte[]{}), EightBit);
			addConstant(ByteStrings.decode(new byte[]{}), Binary);
			addConstant(ByteStrings.decode(new byte[]{}), QuotedPrintable);
			addConstant(ByteStrings.decode(new byte[]{}), Base64);
			addConstant(ByteStrings.decode(new byte[]{}), UUEncode);
			addConstant(ByteStrings.decode(new byte[]{}), BinHex);
		}});
	}

	private TransferEncoding() {

	}
}
