/*
 * Holds Guid constants that are built once, when the class is initialized: seventeen emptyBlob
 * fields and PROPERTY_SET, each made from a ByteStrings.decode result, plus package-private
 * aliases that take their values from KnownPropertySets fields. Static initializers run in textual
 * order, so PROPERTY_SET and the aliases are set before the static block assigns the emptyBlob
 * fields.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Guid;

class BlobConstants {
    /**
     * These blank finals have no initializer; Java requires the static block to assign each of
     * them exactly once.
     */
    public static final Guid emptyBlob1;
    public static final Guid emptyBlob2;
    public static final Guid emptyBlob3;
    public static final Guid emptyBlob4;
    public static final Guid emptyBlob5;
    public static final Guid emptyBlob6;
    public static final Guid emptyBlob7;
    public static final Guid emptyBlob8;
    public static final Guid emptyBlob9;
    public static final Guid emptyBlob10;
    public static final Guid emptyBlob11;
    public static final Guid emptyBlob12;
    public static final Guid emptyBlob13;
    public static final Guid emptyBlob14;
    public static final Guid emptyBlob15;
    public static final Guid emptyBlob16;
    public static final Guid emptyBlob17;
    public static final Guid PROPERTY_SET = new Guid(ByteStrings.decode(new byte[]{}));
    // the named property sets, as the message converters name them
    static final Guid appointment = KnownPropertySets.APPOINTMENT;
    static final Guid meeting = KnownPropertySets.MEETING;
    static final Guid common = KnownPropertySets.COMMON;
    static final Guid internetHeaders = KnownPropertySets.INTERNET_HEADERS;
    static final Guid notePropertySet = KnownPropertySets.NOTE;

    static {
        // If building any of these Guids throws, initialization of the whole class fails, and
        // every later use of BlobConstants fails with it.
        emptyBlob1 = new Guid(ByteStrings.decode(new byte[]{}));
        emptyBlob2 = new Guid(ByteStrings.decode(new byte[]{}));
        emptyBlob3 = new Guid(ByteStrings.decode(new byte[]{}));
        emptyBlob4 = new Guid(ByteStrings.decode(new byte[]{}));
        emptyBlob5 = new Guid(ByteStrings.decode(new byte[]{}));
        emptyBlob6 = new Guid(ByteStrings.decode(new byte[]{}));
        emptyBlob7 = new Guid(ByteStrings.decode(new byte[]{}));
        emptyBlob8 = new Guid(ByteStrings.decode(new byte[]{}));
        emptyBlob9 = new Guid(ByteStrings.decode(new byte[]{}));
        emptyBlob10 = new Guid(ByteStrings.decode(new byte[]{}));
        emptyBlob11 = new Guid(ByteStrings.decode(new byte[]{}));
        emptyBlob12 = new Guid(ByteStrings.decode(new byte[]{}));
        emptyBlob13 = new Guid(ByteStrings.decode(new byte[]{}));
        emptyBlob14 = new Guid(ByteStrings.decode(new byte[]{}));
        emptyBlob15 = new Guid(ByteStrings.decode(new byte[]{}));
        emptyBlob16 = new Guid(ByteStrings.decode(new byte[]{}));
        emptyBlob17 = new Guid(ByteStrings.decode(new byte[]{}));
    }
}
