/*
 * Groups string keys as public static final fields. Each one is produced by ByteStrings.decode
 * once, during class initialisation, and then shared unchanged by everything that reads the class.
 */
package com.aspose.email;

class ContactPropertyKeys {
    /**
     * The fifteen numbered fields have no descriptive names, so the code that reads them is the
     * only guide to which key each holds. Each field is decoded from its own array, so moving a
     * declaration does not change its value.
     */
    public static final String constant1 = ByteStrings.decode(
            new byte[]{});
    public static final String constant2 = ByteStrings.decode(
            new byte[]{});
    public static final String constant3 = ByteStrings.decode(
            new byte[]{});
    public static final String constant4 = ByteStrings.decode(
            new byte[]{});
    public static final String constant5 = ByteStrings.decode(
            new byte[]{});
    public static final String constant6 = ByteStrings.decode(
            new byte[]{});
    public static final String constant7 = ByteStrings.decode(
            new byte[]{});
    public static final String constant8 = ByteStrings.decode(
            new byte[]{});
    public static final String constant9 = ByteStrings.decode(
            new byte[]{});
    public static final String constant10 = ByteStrings.decode(
            new byte[]{});
    public static final String constant11 = ByteStrings.decode(
            new byte[]{});
    public static final String constant12 = ByteStrings.decode(
            new byte[]{});
    public static final String constant13 = ByteStrings.decode(
            new byte[]{});
    public static final String constant14 = ByteStrings.decode(
            new byte[]{});
    public static final String constant15 = ByteStrings.decode(
            new byte[]{});
    /**
     * The twelve named fields below are built the same way as the numbered ones. Being static
     * final, each is a single value shared across the whole process.
     */
    public static final String ADDRESS = ByteStrings.decode(
            new byte[]{});
    public static final String ADDRESS_TYPE = ByteStrings.decode(
            new byte[]{});
    public static final String DISPLAY_NAME = ByteStrings.decode(
            new byte[]{});
    public static final String HREF = ByteStrings.decode(
            new byte[]{});
    public static final String LABEL = ByteStrings.decode(
            new byte[]{});
    public static final String PHOTO_RELATION = ByteStrings.decode(
            new byte[]{});
    public static final String PREFERRED = ByteStrings.decode(
            new byte[]{});
    public static final String PRIMARY = ByteStrings.decode(
            new byte[]{});
    public static final String PROTOCOL = ByteStrings.decode(
            new byte[]{});
    public static final String REL = ByteStrings.decode(
            new byte[]{});
    public static final String START_TIME = ByteStrings.decode(
            new byte[]{});
    public static final String WHEN = ByteStrings.decode(
            new byte[]{});
}
