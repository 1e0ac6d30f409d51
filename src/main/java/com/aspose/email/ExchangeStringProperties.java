/*
 * Holds eleven string slots, slot1 to slot11, each with a public final getter and setter that
 * store and return the string as given. The slots are independent and start as null; nothing here
 * gives them a meaning, checks them or ties one to another.
 */
package com.aspose.email;

class ExchangeStringProperties
{
    /**
     * Numbering starts at 1, and there is no indexed access, so code must call the accessor for
     * each slot by name.
     */
    private String slot1;
    public final String getSlot1()
    {
        return slot1;
    }
    public final void setSlot1(String value)
    {
        slot1 = value;
    }
    private String slot2;
    public final String getSlot2()
    {
        return slot2;
    }
    public final void setSlot2(String value)
    {
        slot2 = value;
    }
    private String slot3;
    public final String getSlot3()
    {
        return slot3;
    }
    public final void setSlot3(String value)
    {
        slot3 = value;
    }
    private String slot4;
    public final String getSlot4()
    {
        return slot4;
    }
    public final void setSlot4(String value)
    {
        slot4 = value;
    }
    private String slot5;
    public final String getSlot5()
    {
        return slot5;
    }
    public final void setSlot5(String value)
    {
        slot5 = value;
    }
    private String slot6;
    public final String getSlot6()
    {
        return slot6;
    }
    public final void setSlot6(String value)
    {
        slot6 = value;
    }
    private String slot7;
    public final String getSlot7()
    {
        return slot7;
    }
    public final void setSlot7(String value)
    {
        slot7 = value;
    }
    private String slot8;
    public final String getSlot8()
    {
        return slot8;
    }
    public final void setSlot8(String value)
    {
        slot8 = value;
    }
    private String slot9;
    public final String getSlot9()
    {
        return slot9;
    }
    public final void setSlot9(String value)
    {
        slot9 = value;
    }
    private String slot10;
    public final String getSlot10()
    {
        return slot10;
    }
    public final void setSlot10(String value)
    {
        slot10 = value;
    }
    /**
     * slot11 is the last; another slot would need a new field and accessor pair.
     */
    private String slot11;
    public final String getSlot11()
    {
        return slot11;
    }
    public final void setSlot11(String value)
    {
        slot11 = value;
    }
}
