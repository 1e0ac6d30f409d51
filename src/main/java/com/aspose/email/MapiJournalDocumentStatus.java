package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Document status flags of a journal entry.
 * 
 */
public final class MapiJournalDocumentStatus extends Enum {
    private MapiJournalDocumentStatus(){}; 

    /**
     * Journal entry does not have a specific status.
     * 
     */
    public static final int None = 0;

    /**
     * The associated document was printed.
     * 
     */
    public static final int Printed = 1;

    /**
     * The associated document was saved.
     * 
     */
    public static final int Saved = 2;

    /**
     * The associated document was routed.
     * 
     */
    public static final int Routed = 4;

    /**
     * The associated document was posted.
     * 
     */
    public static final int Posted = 8;

    static 
    {
        register(new Enum.FlaggedEnum(MapiJournalDocumentStatus.class, Integer.class)
            {
                {
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiJournalDocumentStatus.None)); 
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiJournalDocumentStatus.Printed)); 
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiJournalDocumentStatus.Saved)); 
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiJournalDocumentStatus.Routed)); 
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiJournalDocumentStatus.Posted)); 
                }
            });
    }
}
