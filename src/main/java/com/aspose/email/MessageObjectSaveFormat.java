package com.aspose.email;

/** 
 Specifies the format to be used for the saved file of the MessageObject.
 
*/
final public class MessageObjectSaveFormat extends com.aspose.email.system.Enum
{
    /** 
     MSG format
    */
    final static public int Msg = 0;


    static 
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageObjectSaveFormat.class, Integer.class) {{
                    addConstant(ByteStrings.decode(new byte[]{}), MessageObjectSaveFormat.Msg);
                }});
    }

    private MessageObjectSaveFormat()
    {
        super();
    }

}
