package com.aspose.email;

/** 
 Represents type of telephone number in a vCard (see VCardTelephone).
*/
public final class VCardTelephoneType extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new FlaggedEnum(VCardTelephoneType.class, Integer.class) {{
			addConstant(ByteStrings.decode(new byte[]{}), 0L);
			addConstant(ByteStrings.decode(new byte[]{}), 1L);
			addConstant(ByteStrings.decode(new byte[]{}), 2L);
			addConstant(ByteStrings.decode(new byte[]{}), 4L);
			addConstant(ByteStrings.decode(new byte[]{}), 8L);
			addConstant(ByteStrings.decode(new byte[]{}), 16L);
			addConstant(ByteStrings.decode(new byte[]{}), 32L);
			addConstant(ByteStrings.decode(new byte[]{}), 64L);
			addConstant(ByteStrings.decode(new byte[]{}), 128L);
			addConstant(ByteStrings.decode(new byte[]{}), 256L);
			addConstant(ByteStrings.decode(new byte[]{}), 512L);
			addConstant(ByteStrings.decode(new byte[]{}), 1024L);
			addConstant(ByteStrings.decode(new byte[]{}), 2048L);
			addConstant(ByteStrings.decode(new byte[]{}), 4096L);
			addConstant(ByteStrings.decode(new byte[]{}), 8192L);
		}});
	}

	/** 
 No type is specified.
	*/
	public static final int None = 0;
	/** 
 The telephone number is a voice telephone number.
	*/
	public static final int VOICE = 0x0001;
	/** 
 The telephone number is the preferred telephone number.
	*/
	public static final int PREF = 0x0002;
	/** 
 The telephone number is for a work location.
	*/
	public static final int WORK = 0x0004;
	/** 
 The telephone number is for a home location.
	*/
	public static final int HOME = 0x0008;
	/** 
 The telephone number is for a facsimile (FAX) telephone.
	*/
	public static final int FAX = 0x0010;
	/** 
 The telephone number is for a cellular telephone.
	*/
	public static final int CELL = 0x0020;
	/** 
 This property parameter value specifies a telephone number for a messaging device, such as a pager.
	*/
	public static final int PAGER = 0x0040;
	/** 
 This property parameter value specifies a telephone number for a bulletin board system.
	*/
	public static final int BBS = 0x0080;
	/** 
 This property parameter value specifies a telephone number for a MODEM connected telephone number.
	*/
	public static final int MODEM = 0x0100;
	/** 
 This property parameter value specifies a telephone number for a car-phone.
	*/
	public static final int CAR = 0x0200;
	/** 
 This property parameter value specifies a telephone number with ISDN service.
	*/
	public static final int ISDN = 0x0400;
	/** 
 This property parameter value specifies a telephone number with a video capability.
	*/
	public static final int VIDEO = 0x0800;
	/** 
 This property parameter value specifies a telephone number with a PCS (Personal Communications Services) capability.
	*/
	public static final int PCS = 0x1000;
	/** 
 This property parameter value specifies a telephone number with mail "headers".
	*/
	public static final int MSG = 0x2000;
}
