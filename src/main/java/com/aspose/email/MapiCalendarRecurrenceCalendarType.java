/*
 * Lists the integer codes for the calendar system a recurrence is computed in and registers them
 * as a simple enumeration. MapiCalendarRecurrencePattern stores one of these codes unchanged
 * through setCalendarType and returns it from getCalendarType. Its int field starts at zero, which
 * equals Default.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents a calendar type
 */
public final class MapiCalendarRecurrenceCalendarType extends Enum {
    /**
     * Default calendar type
     */
    public static final int Default = 0x0000;
    /**
     * Gregorian
     */
    public static final int CAL_GREGORIAN = 0x0001;
    /**
     * Gregorian (US)
     */
    public static final int CAL_GREGORIAN_US = 0x0002;
    /**
     * Japan
     */
    public static final int CAL_JAPAN = 0x0003;
    /**
     * Taiwan
     */
    public static final int CAL_TAIWAN = 0x0004;
    /**
     * Korea
     */
    public static final int CAL_KOREA = 0x0005;
    /**
     * Hijri (Arabic Lunar)
     */
    public static final int CAL_HIJRI = 0x0006;
    /**
     * Thai (Buddhist)
     */
    public static final int CAL_THAI = 0x0007;
    /**
     * Hebrew (Lunar)
     */
    public static final int CAL_HEBREW = 0x0008;
    /**
     * Gregorian (M.E. French)
     */
    public static final int CAL_GREGORIAN_ME_FRENCH = 0x0009;
    /**
     * Gregorian Arabic
     */
    public static final int CAL_GREGORIAN_ARABIC = 0x000A;
    /**
     * Gregorian Transliterated English
     */
    public static final int CAL_GREGORIAN_XLIT_ENGLISH = 0x000B;
    /**
     * Gregorian Transliterated French
     */
    public static final int CAL_GREGORIAN_XLIT_FRENCH = 0x000C;
    /**
     * Lunar Japanese
     */
    public static final int CAL_LUNAR_JAPANESE = 0x000E;
    /**
     * Saka Era
     */
    public static final int CAL_SAKA = 0x0010;
    /**
     * Lunar Chinese
     */
    public static final int CAL_CHINESE_LUNAR = 0x000F;
    /**
     * Lunar Eto CHN
     */
    public static final int CAL_LUNAR_ETO_CHN = 0x0011;
    /**
     * Lunar Eto KOR
     */
    public static final int CAL_LUNAR_ETO_KOR = 0x0012;
    /**
     * Lunar Rokuyou
     */
    public static final int CAL_LUNAR_ROKUYOU = 0x0013;
    /**
     * Lunar Korean
     */
    public static final int CAL_LUNAR_KOREAN = 0x0014;
    /**
     * Um Al-Qura
     */
    public static final int CAL_UMALQURA = 0x0017;

    static {
        // Registered as a SimpleEnum because these are whole codes, not bits. CAL_JAPAN is 0x0003,
        // which does not mean CAL_GREGORIAN (0x0001) combined with CAL_GREGORIAN_US (0x0002); each
        // value names one calendar on its own.
        Enum.register(new Enum.SimpleEnum(
                MapiCalendarRecurrenceCalendarType.class, Integer.class) {
            {
                // Registration follows the numeric codes, and each literal repeats the field of
                // the same value above, so the two must change together.
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0000);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0001);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0002);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0003);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0004);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0005);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0006);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0007);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0008);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0009);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x000A);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x000B);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x000C);
                // The codes skip 0x000D, so CAL_LUNAR_JAPANESE at 0x000E comes straight after
                // CAL_GREGORIAN_XLIT_FRENCH at 0x000C.
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x000E);
                // Here 0x000F is registered before 0x0010, while the fields above declare CAL_SAKA
                // (0x0010) ahead of CAL_CHINESE_LUNAR (0x000F). The field order and the
                // registration order differ, but the values match.
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x000F);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0010);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0011);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0012);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0013);
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0014);
                // Um Al-Qura takes 0x0017, and 0x0015 and 0x0016 have no constant, so 0x0017 is
                // the highest code registered here.
                addConstant(ResourceStringDecoder.decode(
                        new byte[]{}), 0x0017);
            }
        });
    }

    /**
     * Private constructor, since the type exists only for its constants and its registry entry.
     */
    private MapiCalendarRecurrenceCalendarType() {
    }
}
