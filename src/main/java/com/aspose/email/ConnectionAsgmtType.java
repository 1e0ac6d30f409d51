package com.aspose.email;

/**
 * Assignment type for the DefaultCredentials and BypassProxyOnLocal properties
 */
public final class ConnectionAsgmtType extends com.aspose.email.system.Enum
{
    private ConnectionAsgmtType()
    {
    }

    /**
     * Use the assigned value from UseMain or UseDefault property
 or use default false value;
     */
    public static final int UseMainOrDefault = 0;

    /**
     * Use assigned value from UseMain property
     */
    public static final int UseMain = 1;

    /**
     * Use assigned value from UseDefault property
     */
    public static final int UseDefault = 2;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ConnectionAsgmtType.class, Integer.class){
            {
                 addConstant(ByteStrings.decode(new byte[] {}), UseMainOrDefault);
                 addConstant(ByteStrings.decode(new byte[] {}), UseMain);
                 addConstant(ByteStrings.decode(new byte[] {}), UseDefault);
             }
        });
    }
}
