package com.aspose.email;

/** 
 The free/busy type for a user.
*/
public final class ExchangeUserBusyness extends com.aspose.email.system.Enum
{
    /**
     The user is busy.
    */
    public static final int Busy  = 0;

    /**
     The user is free.
    */
    public static final int Free  = 1;

    /**
     No free/busy data is available.
    */
    public static final int NoData  = 2;

    /**
     The user is out of the office.
    */
    public static final int OOF  = 3;

    /**
     The user is tentative.
    */
    public static final int Tentative  = 4;

    /**
     The user is working elsewhere.
    */
    public static final int WorkingElsewhere  = 5;
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeUserBusyness.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 3L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 4L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 5L);
            }
        });
    }


    private ExchangeUserBusyness()
    {

    }
}
