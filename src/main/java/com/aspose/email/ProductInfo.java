/*
 * Holds static product metadata and builds the user-agent header value from
 * ConstantStrings.fullPath, a space and a fixed version number.
 */
package com.aspose.email;

class ProductInfo 
{
    static boolean initialized = false;
    static boolean loggingEnabled = false;
    static final String productName = StringDecoder.decode(new byte[]{});
    static final String productFamily = StringDecoder.decode(new byte[]{});
    static final String releaseDate = StringDecoder.decode(new byte[]{});
    
    public static String getUserAgent()
    {
        return ConstantStrings.fullPath+" " +"21.2";
    }
}
