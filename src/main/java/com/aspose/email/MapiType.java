/*
 * Lists the MAPI property value type codes as int constants and registers each one with the shared
 * Enum registry when the class loads. Single-valued types use small codes, for example PT_LONG 3,
 * PT_BOOLEAN 11 and PT_BINARY 258. Each multi-valued PT_MV_ code is its single-valued code plus
 * 0x1000 (4096), so PT_MV_SHORT is 2 + 4096 = 4098 and PT_MV_BINARY is 258 + 4096 = 4354. The
 * codes fill the low 16 bits of a property tag, as in MapiTaskUsers, where 0x1E (PT_STRING8) is
 * raised by one to 0x1F (PT_UNICODE).
 */
package com.aspose.email;

public final class MapiType extends com.aspose.email.system.Enum
{
    /**
     * Zero means no type; it has no multi-valued counterpart in the list.
     */
    public final static int None = 0;
    public final static int PT_SHORT = 2;
    public final static int PT_LONG = 3;
    public final static int PT_FLOAT = 4;
    public final static int PT_DOUBLE = 5;
    public final static int PT_CURRENCY = 6;
    public final static int PT_APPTIME = 7;
    public final static int PT_ERROR = 10;
    public final static int PT_BOOLEAN = 11;
    public final static int PT_OBJECT = 13;
    public final static int PT_LONGLONG = 20;
    /**
     * PT_UNICODE (31) is declared before PT_STRING8 (30), and the registration below keeps that
     * same order.
     */
    public final static int PT_UNICODE = 31;
    public final static int PT_STRING8 = 30;
    public final static int PT_SYSTIME = 64;
    public final static int PT_CLSID = 72;
    public final static int PT_BINARY = 258;
    /**
     * The multi-valued block starts here; each code sets bit 0x1000 on top of the matching
     * single-valued code above.
     */
    public final static int PT_MV_SHORT = 4098;
    public final static int PT_MV_LONG = 4099;
    public final static int PT_MV_FLOAT = 4100;
    public final static int PT_MV_DOUBLE = 4101;
    public final static int PT_MV_CURRENCY = 4102;
    public final static int PT_MV_APPTIME = 4103;
    public final static int PT_MV_LONGLONG = 4116;
    public final static int PT_MV_UNICODE = 4127;
    public final static int PT_MV_STRING8 = 4126;
    public final static int PT_MV_SYSTIME = 4160;
    public final static int PT_MV_CLSID = 4168;
    public final static int PT_MV_BINARY = 4354;

    static
    {
        // Registers every declared constant with its numeric value as a long, in the same order as
        // the field declarations.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiType.class, Integer.class)
        {
            {
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),0L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),2L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),3L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),4L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),5L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),6L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),7L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),10L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),11L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),13L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),20L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),31L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),30L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),64L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),72L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),258L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),4098L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),4099L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),4100L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),4101L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),4102L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),4103L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),4116L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),4127L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),4126L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),4160L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),4168L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),4354L);
            }
        });
    }
}
