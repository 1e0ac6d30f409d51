/*
 * Static accessors for fixed strings, plus small formatters that place a size, number or count
 * into a pattern through StringHelper.format; no state is kept between calls, so each call returns
 * a fresh result from its arguments alone.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class MessageFormats {
    public static String getPrefix() {
        return zblb.a(new byte[]{});
    }

    public static String getSuffix() {
        return zblb.a(new byte[]{});
    }

    public static String getSeparator() {
        return zblb.a(new byte[]{});
    }

    public static String getTerminator() {
        return zblb.a(new byte[]{});
    }

    /**
     * Formats a single long argument; formatSizeWithPrecision instead passes the precision as a
     * second argument to its own pattern.
     */
    public static String formatSize(long size) {
        return StringHelper.format(zblb.a(new byte[]{}), new Object[]{Long.valueOf(size)});
    }

    public static String formatSizeWithPrecision(long size, int precision) {
        return StringHelper.format(zblb.a(new byte[]{}), new Object[]{Long.valueOf(size), Integer.valueOf(precision)});
    }

    public static String formatNumber(int num) {
        return StringHelper.format(zblb.a(new byte[]{}), new Object[]{Integer.valueOf(num)});
    }

    public static String formatCount(int count) {
        return StringHelper.format(zblb.a(new byte[]{}), new Object[]{Integer.valueOf(count)});
    }

    public static String getNoneText() {
        return zblb.a(new byte[]{});
    }

    public static String getEndText() {
        return zblb.a(new byte[]{});
    }
}
