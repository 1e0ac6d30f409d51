/*
 * Defines the message type codes 0 to 5 as int constants and registers them with the Enum helper
 * as a simple, non-flag enum, so each name maps to exactly one of these values.
 */
package com.aspose.email;

/** 
 <p>Represents the message type.</p>
*/
public final class MessageInfoType extends com.aspose.email.system.Enum
{
    private MessageInfoType()
    {}

    /** 
     <p>Unknown.</p>
    */
    public static final int None = 0;
    /** 
     <p>Represents mail message </p>
    */
    public static final int MailMessage = 1;
    /** 
     <p>Mircosoft Outlook appointment</p>
    */
    public static final int Appointment = 2;
    /** 
     <p>Mircosoft Outlook task</p>
    */
    public static final int Task = 3;
    /** 
     <p>Mircosoft Outlook post</p>
    */
    public static final int Post = 4;
    /** 
     <p>Mircosoft Outlook contact</p>
    */
    public static final int Contact = 5;

    static
    {
        // Each addConstant pairs a name with one numeric value. The numbers passed here must stay
        // in step with the fields above.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageInfoType.class, Integer.class)
            {
                {
                    addConstant(zblb.a(new byte[]{}), 0L);
                    addConstant(zblb.a(new byte[]{}), 1L);
                    addConstant(zblb.a(new byte[]{}), 2L);
                    addConstant(zblb.a(new byte[]{}), 3L);
                    addConstant(zblb.a(new byte[]{}), 4L);
                    addConstant(zblb.a(new byte[]{}), 5L);
                }
            });
    }
}
