/*
 * Names the MAPI property type codes as int constants and registers their numeric values with the
 * simple enum registry when the class loads. A property tag carries its type code in its low 16
 * bits, which MapiPropertyContainer reads by masking with 0x0000FFFF and swaps between PT_STRING8
 * and PT_UNICODE. Multi-valued codes are built by adding PT_MV_xxx (0x1000) to a single-valued
 * code, so setting or clearing that bit moves between the two forms.
 */
package com.aspose.email;

/** 
 PT_... -- Outlook MAPI property types
 
*/
public final class MapiPropertyType extends com.aspose.email.system.Enum
{
	private MapiPropertyType()
	{
	}
	
	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(MapiPropertyType.class, Integer.class)
		{
			
			{
				addConstant(zblb.a(new byte[]{}), 0L);
				addConstant(zblb.a(new byte[]{}), 2L);
				addConstant(zblb.a(new byte[]{}), 3L);
				addConstant(zblb.a(new byte[]{}), 10L);
				addConstant(zblb.a(new byte[]{}), 11L);
				addConstant(zblb.a(new byte[]{}), 13L);
				addConstant(zblb.a(new byte[]{}), 20L);
				addConstant(zblb.a(new byte[]{}), 30L);
				addConstant(zblb.a(new byte[]{}), 31L);
				addConstant(zblb.a(new byte[]{}), 64L);
				addConstant(zblb.a(new byte[]{}), 72L);
				addConstant(zblb.a(new byte[]{}),
						253L);
				addConstant(zblb.a(new byte[]{}), 254L);
				addConstant(zblb.a(new byte[]{}), 258L);
				addConstant(zblb.a(new byte[]{}), 4096L);
				addConstant(zblb.a(new byte[]{}), 4126L);
				addConstant(zblb.a(new byte[]{}), 4127L);
				addConstant(zblb.a(new byte[]{}), 4354L);
				addConstant(zblb.a(new byte[]{}), 5L);
				addConstant(zblb.a(new byte[]{}), 4L);
				addConstant(zblb.a(new byte[]{}), 4100L);
				addConstant(zblb.a(new byte[]{}), 4101L);
				addConstant(zblb.a(new byte[]{}), 4102L);
				addConstant(zblb.a(new byte[]{}), 4103L);
				addConstant(zblb.a(new byte[]{}), 4116L);
				addConstant(zblb.a(new byte[]{}), 4168L);
				addConstant(zblb.a(new byte[]{}), 4098L);
				addConstant(zblb.a(new byte[]{}), 4160L);
				addConstant(zblb.a(new byte[]{}), 4107L);
				addConstant(zblb.a(new byte[]{}), 251L);
				// The value 0 is registered a second time, matching the two constants None and
				// PT_UNSPECIFIED, which both equal 0.
				addConstant(zblb.a(new byte[]{}), 0L);
				addConstant(zblb.a(new byte[]{}), 1L);
				addConstant(zblb.a(new byte[]{}), 4099L);
			}
		});
	}
	
	/**
	 * None and PT_UNSPECIFIED share the value 0, so a switch may use only one of them as a case
	 * label.
	 */
	public static final int None = 0x0000;
	public static final int PT_SHORT = 0x0002;
	public static final int PT_LONG = 0x0003;
	public static final int PT_ERROR = 0x000A;
	public static final int PT_BOOLEAN = 0x000B;
	public static final int PT_OBJECT = 0x000D;
	public static final int PT_LONGLONG = 0x0014;
	public static final int PT_STRING8 = 0x001E;
	public static final int PT_UNICODE = 0x001F;
	public static final int PT_SYSTIME = 0x0040;
	public static final int PT_CLSID = 0x0048;
	public static final int PT_SRESTRICTION = 0x00FD;
	public static final int PT_ACTIONS = 0x00FE;
	/**
	 * Single-valued codes here all stay below 0x1000, the highest being PT_BINARY at 0x0102, so
	 * the 0x1000 bit alone marks a multi-valued type.
	 */
	public static final int PT_BINARY = 0x0102;
	
	/** 
	 Special flag for multi-valued properties.
	 
	*/
	public static final int PT_MV_xxx = 0x1000;
	
	/** 
	 Multi-valued 8-bit strings.
	 
	*/
	public static final int PT_MV_STRING8 = (PT_MV_xxx + PT_STRING8);
	
	/** 
	 Multi-valued unicode strings.
	 
	*/
	public static final int PT_MV_UNICODE = (PT_MV_xxx + PT_UNICODE);
	/**
	 * 0x1000 + 0x0102 gives 0x1102, which is 4354 in the registry above.
	 */
	public static final int PT_MV_BINARY = (PT_MV_xxx + PT_BINARY);
	public static final int PT_DOUBLE = 0x0005;
	public static final int PT_FLOAT = 0x0004;
	public static final int PT_MV_FLOAT = (PT_MV_xxx + PT_FLOAT);
	public static final int PT_MV_DOUBLE = (PT_MV_xxx + PT_DOUBLE);
	/**
	 * These two are written as literals; with 0x1000 removed they leave 0x0006 and 0x0007, codes
	 * that have no single-valued constant in this class.
	 */
	public static final int PT_MV_CURRENCY = 0x1006;
	public static final int PT_MV_APPTIME = 0x1007;
	public static final int PT_MV_LONGLONG = (PT_MV_xxx + PT_LONGLONG);
	public static final int PT_MV_CLSID = (PT_MV_xxx + PT_CLSID);
	public static final int PT_MV_SHORT = (PT_MV_xxx + PT_SHORT);
	public static final int PT_MV_SYSTIME = (PT_MV_xxx + PT_SYSTIME);
	public static final int PT_MV_BOOLEAN = (PT_MV_xxx + PT_BOOLEAN);
	/**
	 * 0x00FB is 251, the value registered near the end of the static block.
	 */
	public static final int PT_SVREID = 0x00FB;
	public static final int PT_UNSPECIFIED = 0x0000;
	public static final int PT_NULL = 0x0001;
	/**
	 * 0x1000 + 0x0003 gives 0x1003, which is 4099, the last value registered.
	 */
	public static final int PT_MV_LONG = (PT_MV_xxx + PT_LONG);
}
