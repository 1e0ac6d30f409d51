package com.aspose.email;

/**
 Represents the options used to list messages.
 @flags
*/
public final class ExchangeListMessagesOptions extends com.aspose.email.system.Enum
{
    /**
     No additional options defined.
    */
    public static final int None  = 0;

    /**
     List message recursively, including messages from subfolders.
    */
    public static final int ListRecursive  = 1;

    /**
     Fetch full information about message attachments: identifiers, name and size.
    */
    public static final int FetchAttachmentInformation  = 2;
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeListMessagesOptions.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 2L);
            }
        });
    }


    private ExchangeListMessagesOptions()
    {

    }
}
