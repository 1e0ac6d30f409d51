/*
 * Declares the SOCKS client authentication methods as distinct single-bit byte flags, so they can
 * be ORed together; SocksProxy combines both into 0x03 when given a username and password.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 <p>Defines Socks user authentication methods.</p>
*/
public final class SocksAuthenticationMethods extends Enum
{   static
    {
        // Registered as a flag set over Byte, matching the byte type of the constants below.
        register(new FlaggedEnum(SocksAuthenticationMethods.class, Byte.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SocksAuthenticationMethods.NoAuthentication);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SocksAuthenticationMethods.PlainText);
            }
        });
    }

    /**
     * Private, so the class only serves as a holder of constants.
     */
    private SocksAuthenticationMethods()
    {
    }
	/** 
	 No authentication required.
	*/
	
	public static final byte NoAuthentication = 0x01;

	/** 
	 Use plain text authentication.
	*/
	
	public static final byte PlainText = 0x02;
	
}
