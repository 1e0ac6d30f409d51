/*
 * Integer constants for the kind of entry id a distribution list member carries, registered with
 * the Enum helper so that setEntryIdType rejects undefined values. The values occupy the low
 * nibble of an entry id header byte.
 */
package com.aspose.email;

/**
 * The type of the entry id for a member, used at Mapi EntryIds.
 */
public final class MapiDistributionListEntryIdType extends com.aspose.email.system.Enum {
    /**
     * OneOff (0) decides how toMapiMessage writes a member: its own id is kept for both lists,
     * while other types get a header byte prefixed for the 0x8055 list.
     */
    public static final int OneOff = 0;
    public static final int Contact = 3;
    public static final int DistributionList = 4;
    public static final int GalMailUser = 5;
    public static final int GalDistributionList = 6;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiDistributionListEntryIdType.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), OneOff);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Contact);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        DistributionList);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), GalMailUser);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), GalDistributionList);
            }
        });
    }
}
