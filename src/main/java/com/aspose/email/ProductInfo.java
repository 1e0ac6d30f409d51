package com.aspose.email;

class ProductInfo 
{
    static boolean initialized = false;
    static boolean loggingEnabled = false;
    
    public static String getUserAgent()
    {
        return ConstantStrings.fullPath+" " +"21.2";
    }
}
