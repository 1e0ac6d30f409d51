package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 <p>Holds defined constans for Socks protocol version.</p>
*/
public final class SocksVersion extends Enum
{   static
    {
        register(new SimpleEnum(SocksVersion.class, Byte.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SocksVersion.SocksV4);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SocksVersion.SocksV5);
            }
        });
    }

    private SocksVersion()
    {
    }
	/** 
	 Socks protocol version 4.
	*/
	
	public static final byte SocksV4 = 0x04;

	/** 
	 Socks protocol version 5.
	*/
	
	public static final byte SocksV5 = 0x05;
	
}
