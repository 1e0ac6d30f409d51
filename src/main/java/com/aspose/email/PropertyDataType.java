package com.aspose.email;

/**
 *     Specifies the variant types supported by MAPI.
 * 
 */
public final class PropertyDataType extends com.aspose.email.system.Enum
{
    /**
     * Unspecified Property Type
     */
	public static final int Unspecified = 0x0000;

    /**
     * Null property - used as a place-holder
     */
	public static final int Null = 0x0001;

    /**
     * 2 byte signed integer
     */
	public static final int Integer16 = 0x0002;

    /**
     * 4 byte signed integer
     */
	public static final int Integer32 = 0x0003;

    /**
     * 4 byte floating-point number
     */
	public static final int Floating32 = 0x0004;

    /**
     * Double-precision (64-bit) floating-point number
     */
	public static final int Floating64 = 0x0005;

    /**
     * Currency value
     */
	public static final int Currency = 0x0006;

    /**
     * Application time
     */
	public static final int FloatingTime = 0x0007;

    /**
     * 32-bit error value
     */
	public static final int ErrorCode = 0x000A;

    /**
     * Boolean value
     */
	public static final int Boolean = 0x000B;

    /**
     * 8 byte signed integer
     */
	public static final int Integer64 = 0x0014;

    /**
     * Variable sized string containing unicode characters.
     */
	public static final int String = 0x001F;

    /**
     * Variable sized string containing multibyte characters.
     */
	public static final int String8 = 0x001E;

    /**
     * FILETIME object
     */
	public static final int Time = 0x0040;

    /**
     * OLE GUID
     */
	public static final int Guid = 0x0048;

    /**
     * Server id property
     */
	public static final int ServerId = 0x00FB;

    /**
     * Restriction property
     */
	public static final int Restriction = 0x00FD;

    /**
     * Rule property
     */
	public static final int RuleAction = 0x00FE;

    /**
     * Variable sized binary object.
     */
	public static final int Binary = 0x0102;

    /**
     * Multiple 2-byte signed integers
     */
	public static final int MultipleInteger16 = 0x1002;

    /**
     * Multiple 4-byte signed integers
     */
	public static final int MultipleInteger32 = 0x1003;

    /**
     * Multiple 4-byte floating point numbers
     */
	public static final int MultipleFloating32 = 0x1004;

    /**
     * Multiple double-precision (8-byte) floating point numbers
     */
	public static final int MultipleFloating64 = 0x1005;

    /**
     * Multiple currency values
     */
	public static final int MultipleCurrency = 0x1006;

    /**
     * Multiple application time stamps
     */
	public static final int MultipleFloatingTime = 0x1007;

    /**
     * Multiple Boolean values
     */
	public static final int MultipleBoolean = 0x100b;

    /**
     * Multiple 8-byte signed integers
     */
	public static final int MultipleInteger64 = 0x1014;

    /**
     * Multiple variable-length strings containing Unicode characters.
     */
	public static final int MultipleString = 0x101F;

    /**
     * Multiple variable-length strings containing multibyte characters.
     */
	public static final int MultipleString8 = 0x101E;

    /**
     * Multiple FILETIME objects
     */
	public static final int MultipleTime = 0x1040;

    /**
     * Multiple OLE GUID
     */
	public static final int MultipleGuid = 0x1048;

    /**
     * Multiple variable-length binary data.
     */
	public static final int MultipleBinary = 0x1102;

    /**
     * Object property
     */
	public static final int Object = 0x000D;

    private PropertyDataType() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PropertyDataType.class, Integer.class) {
            {
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x0000);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x0001);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x0002);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x0003);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x0004);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x0005);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x0006);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x0007);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x000a);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x000b);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x0014);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x001f);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x001e);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x0040);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x0048);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x00fb);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x00fd);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x00fe);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x0102);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x1002);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x1003);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x1004);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x1005);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x1006);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x1007);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x100b);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x1014);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x101f);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x101e);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x1040);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x1048);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x1102);
                    addConstant(ByteStrings.decode(new byte[] { }), (long)0x000d);
            }
        });
    }
}
