package com.aspose.email;

/**
 Specifies the read state of an Exchange mail message.
 @flags
*/
public final class ExchangeMessageFlag extends com.aspose.email.system.Enum
{
    /**
     The constant that represents the <b>IsRead</b> flag of the mail message.
    */
    public static final int IsRead  = 1;

    /**
     The constant that represents the <b>HasAttachment</b> flag of the mail message.
    */
    public static final int HasAttachment  = 2;

    /**
     The constant that represents the <b>Submitted</b> flag of the mail message.
    */
    public static final int IsSubmitted  = 4;
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeMessageFlag.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 4L);
            }
        });
    }


    private ExchangeMessageFlag()
    {

    }
}
