/*
 * Holds nine package-visible string constants, each decoded once by ByteStrings.decode when the
 * class is initialized. Other code then reads them by name and never decodes again.
 */
package com.aspose.email;

class ProtocolStrings
{

	static final String TOKEN_1 = ByteStrings.decode(new byte[]{});
        
    static final String TOKEN_2 = ByteStrings.decode(new byte[]{});
        
    static final String TOKEN_3 = ByteStrings.decode(new byte[]{});
        
    static final String TOKEN_4 = ByteStrings.decode(new byte[]{});
        
    static final String TOKEN_5 = ByteStrings.decode(new byte[]{});
        
    static final String TOKEN_6 = ByteStrings.decode(new byte[]{});
        
    static final String TOKEN_7 = ByteStrings.decode(new byte[]{});
        
    static final String TOKEN_8 = ByteStrings.decode(new byte[]{});
        
    static final String TOKEN_9 = ByteStrings.decode(new byte[]{});
    
    
}
