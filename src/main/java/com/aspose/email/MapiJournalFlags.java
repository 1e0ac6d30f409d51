package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Defines flags for MapiJournal.
 * 
 */
public final class MapiJournalFlags extends Enum {
    private MapiJournalFlags(){}; 

    /**
     * None Field Defines None Flag.
     * 
     */
    public static final int None = 0;

    /**
     * HasAttachment Field Specifies that journal has attachments.
     * 
     */
    public static final int HasAttachment = 0x40000000;

    static 
    {
        register(new Enum.FlaggedEnum(MapiJournalFlags.class, Integer.class)
            {
                {
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiJournalFlags.None)); 
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiJournalFlags.HasAttachment)); 
                }
            });
    }
}
