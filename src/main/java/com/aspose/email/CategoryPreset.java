/*
 * Integer constants for category presets, -1 for None and 0 through 24 for the numbered presets,
 * registered with the shared Enum registry as a SimpleEnum in a static block.
 */
package com.aspose.email;

public final class CategoryPreset extends com.aspose.email.system.Enum
{
    /**
     * Private, so the class only carries constants and is never instantiated.
     */
    private CategoryPreset()
    {
    }

    /**
     * At -1, None lies outside the 0 to 24 range of the presets, so it can never equal a preset
     * value.
     */
    public static final int None = -1;
    /**
     * Values run without gaps from 0 to 24, each equal to the number in its name, so Preset7 is 7
     * and Preset24 is 24.
     */
    public static final int Preset0 = 0;
    public static final int Preset1 = 1;
    public static final int Preset2 = 2;
    public static final int Preset3 = 3;
    public static final int Preset4 = 4;
    public static final int Preset5 = 5;
    public static final int Preset6 = 6;
    public static final int Preset7 = 7;
    public static final int Preset8 = 8;
    public static final int Preset9 = 9;
    public static final int Preset10 = 10;
    public static final int Preset11 = 11;
    public static final int Preset12 = 12;
    public static final int Preset13 = 13;
    public static final int Preset14 = 14;
    public static final int Preset15 = 15;
    public static final int Preset16 = 16;
    public static final int Preset17 = 17;
    public static final int Preset18 = 18;
    public static final int Preset19 = 19;
    public static final int Preset20 = 20;
    public static final int Preset21 = 21;
    public static final int Preset22 = 22;
    public static final int Preset23 = 23;
    public static final int Preset24 = 24;

    /**
     * Runs once, when the class is initialized, and registers 26 constants, each paired with its
     * decoded display name.
     */
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CategoryPreset.class, Integer.class){
            {
                // None is registered first, then the presets in ascending order, matching the
                // order in which the fields are declared.
                addConstant(ByteStrings.decode(new byte[] {}), None);
                addConstant(ByteStrings.decode(new byte[] {}), Preset0);
                addConstant(ByteStrings.decode(new byte[] {}), Preset1);
                addConstant(ByteStrings.decode(new byte[] {}), Preset2);
                addConstant(ByteStrings.decode(new byte[] {}), Preset3);
                addConstant(ByteStrings.decode(new byte[] {}), Preset4);
                addConstant(ByteStrings.decode(new byte[] {}), Preset5);
                addConstant(ByteStrings.decode(new byte[] {}), Preset6);
                addConstant(ByteStrings.decode(new byte[] {}), Preset7);
                addConstant(ByteStrings.decode(new byte[] {}), Preset8);
                addConstant(ByteStrings.decode(new byte[] {}), Preset9);
                addConstant(ByteStrings.decode(new byte[] {}), Preset10);
                addConstant(ByteStrings.decode(new byte[] {}), Preset11);
                addConstant(ByteStrings.decode(new byte[] {}), Preset12);
                addConstant(ByteStrings.decode(new byte[] {}), Preset13);
                addConstant(ByteStrings.decode(new byte[] {}), Preset14);
                addConstant(ByteStrings.decode(new byte[] {}), Preset15);
                addConstant(ByteStrings.decode(new byte[] {}), Preset16);
                addConstant(ByteStrings.decode(new byte[] {}), Preset17);
                addConstant(ByteStrings.decode(new byte[] {}), Preset18);
                addConstant(ByteStrings.decode(new byte[] {}), Preset19);
                addConstant(ByteStrings.decode(new byte[] {}), Preset20);
                addConstant(ByteStrings.decode(new byte[] {}), Preset21);
                addConstant(ByteStrings.decode(new byte[] {}), Preset22);
                addConstant(ByteStrings.decode(new byte[] {}), Preset23);
                addConstant(ByteStrings.decode(new byte[] {}), Preset24);
             }
        });
    }
}
