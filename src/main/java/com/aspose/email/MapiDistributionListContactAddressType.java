/*
 * Integer constants for the contact address type kept in a distribution list member, registered by
 * name with the Enum helper so that setContactAddressType can reject undefined values through
 * isDefined. The values are stored in a three-bit field of an entry id header byte, so each must
 * lie between 0 and 7.
 */
package com.aspose.email;

/**
 * Type of e-mail address of a contact within a distribution list.
 */
public final class MapiDistributionListContactAddressType extends com.aspose.email.system.Enum {
    public static final int BusinessFax = 0;
    public static final int HomeFax = 1;
    public static final int PrimaryFax = 2;
    public static final int Email1 = 4;
    public static final int Email2 = 5;
    public static final int Email3 = 6;
    /**
     * None is 3, the value parseMember assigns when the header's top bit is clear; it sits between
     * PrimaryFax and Email1 in numeric order.
     */
    public static final int None = 3;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiDistributionListContactAddressType.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), BusinessFax);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), HomeFax);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), PrimaryFax);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Email1);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Email2);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Email3);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), None);
            }
        });
    }
}
