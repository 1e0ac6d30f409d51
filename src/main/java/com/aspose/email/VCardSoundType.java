/*
 * Defines the sound format codes 0 to 7 as int constants and registers a name for each, so the
 * library's Enum helpers can check and name them.
 */
package com.aspose.email;

/** 
 Sound type formats.
 
*/
public final class VCardSoundType extends com.aspose.email.system.Enum
{
    /**
     Basic audio format.
     
    */
    public static final int BASIC = 0;
    /**
     WAVE form audio.
     
    */
    public static final int WAVE = 1;
    /**
     Pulse Code Modulated audio.
     
    */
    public static final int PCM = 2;
    /**
     Audio Interchange File Format.
     
    */
    public static final int AIFF = 3;
    /**
     MPEG audio format.
     
    */
    public static final int MPEG = 4;
    /**
     MPEG 4 audio format.
     
    */
    public static final int MP4 = 5;
    /**
     Ogg audio file.
     
    */
    public static final int OGG = 6;
    /**
     Windows Media Audio format.
     
    */
    public static final int WMA = 7;

    /**
     * The static block registers one name per constant with the Enum registry;
     * VCardSound.toProperty relies on this registry through Enum.isDefined and
     * EnumExtensions.toString.
     */
    static
    {
        // SimpleEnum ties the names to Integer values of this class; the instance initializer adds
        // the constants in numeric order, 0 to 7.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardSoundType.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardSoundType.BASIC);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardSoundType.WAVE);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardSoundType.PCM);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardSoundType.AIFF);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardSoundType.MPEG);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardSoundType.MP4);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardSoundType.OGG);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), VCardSoundType.WMA);
            }
        });
    }
}
