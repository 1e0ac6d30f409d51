package com.aspose.email;

/** 
 <p>Specifies load format for Microsoft Outlook MSG message.</p>
*/
public final class MessageObjectLoadFormat extends com.aspose.email.system.Enum
{
    private MessageObjectLoadFormat()
    {}
    /** 
     <p>Microsoft Outlook MSG format used for Microsoft Outlook messags.</p>
    */
    public static final int Msg = 0;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageObjectLoadFormat.class, Integer.class)
            {
                {
                    addConstant(zblb.a(new byte[]{}), 0L);
                }
            });
    }
}
