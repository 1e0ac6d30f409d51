package com.aspose.email;

/** 
 Represents the list of available options that are used in mht generation.
 Use bit operations to combine multiple enumeration values.
 
*/
final public class MhtFormatOptions extends com.aspose.email.system.Enum
{
    /** 
     No header properties will be stored in the mht output.
     This is the default option.
    */
    final static public int None = 0;
    /** 
     Create Outlook style mht file.
     It will write following header properties:
     Subject, X-MS-Has-Attach, Date, Message-ID, From, TO, Cc, Bcc.
    */
    final public static int WriteHeader = 1;
    /** 
     Create Outlook style msg body code.
     It will code special characters.
     <p>Not default</p>
    */
    final static public int WriteOutlineAttachments = 2;
    /** 
     Write complete email addresses.
     This property considers person's name e.g sender display name.
     <p>Not default</p>
    */
    final static public int WriteCompleteEmailAddress = 4;
    /** 
     Specifying this option will cause message body to be encoded using Base64 encoding.
     By default this options is enabled.
     If this option is disabled then Quoted Printabale encoding is applied.
    */
    final static public int NoEncodeCharacters = 8;
    /** 
     Do not include extra header properties in mht body.
    */
    final static public int HideExtraPrintHeader = 16;
    /** 
     Write complete To email address.
    */
    final static public int WriteCompleteToEmailAddress = 32;
    /** 
     Write complete From email address.
    */
    final static public int WriteCompleteFromEmailAddress = 64;
    /** 
     Write complete cc email address.
    */
    final static public int WriteCompleteCcEmailAddress = 128;
    /** 
     Write complete bcc email address.
    */
    final static public int WriteCompleteBccEmailAddress = 256;
    /** 
     Write complete body part for calendar & metting request.
    */
    final static public int RenderCalendarEvent = 512;
    /** 
     Skip the 0xfeff char at start of the html/text body.
    */
    final static public int SkipByteOrderMarkInBody = 1024;
    /** 
     Render meta data to a vCard part.
    */
    final static public int RenderVCardInfo = 2048;
    /** 
     Save the message as seen in Outlook. Currently it applies to S/MIME, but it may affect RTF and Outlook feature bodies as well.
    */
    final static public int DisplayAsOutlook = 4096;
    /** 
     Render Task specific fields.
    */
    final static public int RenderTaskFields = 8192;


    static 
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MhtFormatOptions.class, Integer.class) {{
                    addConstant(ByteStrings.decode(new byte[]{}), MhtFormatOptions.None);
                    addConstant(ByteStrings.decode(new byte[]{}), MhtFormatOptions.WriteHeader);
                    addConstant(ByteStrings.decode(new byte[]{}), MhtFormatOptions.WriteOutlineAttachments);
                    addConstant(ByteStrings.decode(new byte[]{}), MhtFormatOptions.WriteCompleteEmailAddress);
                    addConstant(ByteStrings.decode(new byte[]{}), MhtFormatOptions.NoEncodeCharacters);
                    addConstant(ByteStrings.decode(new byte[]{}), MhtFormatOptions.HideExtraPrintHeader);
                    addConstant(ByteStrings.decode(new byte[]{}), MhtFormatOptions.WriteCompleteToEmailAddress);
                    addConstant(ByteStrings.decode(new byte[]{}), MhtFormatOptions.WriteCompleteFromEmailAddress);
                    addConstant(ByteStrings.decode(new byte[]{}), MhtFormatOptions.WriteCompleteCcEmailAddress);
                    addConstant(ByteStrings.decode(new byte[]{}), MhtFormatOptions.WriteCompleteBccEmailAddress);
                    addConstant(ByteStrings.decode(new byte[]{}), MhtFormatOptions.RenderCalendarEvent);
                    addConstant(ByteStrings.decode(new byte[]{}), MhtFormatOptions.SkipByteOrderMarkInBody);
                    addConstant(ByteStrings.decode(new byte[]{}), MhtFormatOptions.RenderVCardInfo);
                    addConstant(ByteStrings.decode(new byte[]{}), MhtFormatOptions.DisplayAsOutlook);
                    addConstant(ByteStrings.decode(new byte[]{}), MhtFormatOptions.RenderTaskFields);
                }});
    }

    private MhtFormatOptions()
    {
        super();
    }

}
