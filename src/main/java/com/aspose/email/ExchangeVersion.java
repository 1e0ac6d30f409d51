package com.aspose.email;

/// Represents the version of an Exchange Server.
public final class ExchangeVersion extends com.aspose.email.system.Enum
{
    /**
     Microsoft Exchange Server 2007.
    */
    public static final int Exchange2007  = 0;

    /**
     Microsoft Exchange Server 2007 Service Pack 1 (SP1).
    */
    public static final int Exchange2007_SP1  = 1;

    /**
     Microsoft Exchange Server 2010.
    */
    public static final int Exchange2010  = 2;

    /**
     Microsoft Exchange Server 2010 Service Pack 1 (SP1).
    */
    public static final int Exchange2010_SP1  = 3;

    /**
     Microsoft Exchange Server 2010 Service Pack 2 (SP2).
    */
    public static final int Exchange2010_SP2  = 4;

    /**
     Microsoft Exchange Server 2013.
    */
    public static final int Exchange2013  = 5;

    /**
     Microsoft Exchange Server 2013 Service Pack 1 (SP1).
    */
    public static final int Exchange2013_SP1  = 6;

    /**
     Microsoft Exchange Server 2016.
    */
    public static final int Exchange2016  = 7;
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeVersion.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 3L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 4L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 5L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 6L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 7L);
            }
        });
    }


    private ExchangeVersion()
    {

    }
}
