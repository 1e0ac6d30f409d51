package com.aspose.email;

/** 
 Specifies the template to be used for message tracking reports.
 
*/
final public class MessageTrackingReportTemplate extends com.aspose.email.system.Enum
{
    /** 
     The summary template. 
     
     The summary template produces a report with tracking information for the current message only.
    */
    final static public int Summary = 0;
    /** 
     The recipient path template. 
     
     The recipient path template produces a report with tracking information for all downstream messages transferred from the initial recipient.
     The Summary information will also be present in the report.
    */
    final static public int RecipientPath = 1;


    static 
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageTrackingReportTemplate.class, Integer.class) {{
                    addConstant(ByteStrings.decode(new byte[]{}), MessageTrackingReportTemplate.Summary);
                    addConstant(ByteStrings.decode(new byte[]{}), MessageTrackingReportTemplate.RecipientPath);
                }});
    }

    private MessageTrackingReportTemplate()
    {
        super();
    }

}
