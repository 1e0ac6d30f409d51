/*
 * Gathers static helpers that forward to TextEncoding for defaults, code pages, names, lookup and
 * creation, plus fixed comparison constants. Lookups by code page and normalizeEncoding share
 * getEncodingByCodePage, so they apply the same code page remapping.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.DefaultEncodingInfo;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.text.DecoderFallback;
import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncodingInfo;
import com.aspose.email.internal.text.TextEncoding;

class EncodingHelper
{
    public static DefaultEncodingInfo getDefaultEncodingInfo()
    {
        return DefaultEncodingInfo.getInstance();
    }

    public static short getDefaultFlags()
    {
        return 3;
    }

    public static TextEncoding getDefaultEncoding()
    {
        return TextEncoding.getDefault();
    }

    static TextEncoding getAnsi()
    {
        return TextEncoding.getAnsi();
    }

    static String getName(TextEncoding encoding)
    {
        // Uses the web name rather than the header name, so getName and getWebName return the same
        // string.
        return getWebName(encoding);
    }

    // StringComparison.OrdinalIgnoreCase
    static short getComparisonType()
    {
        return 5;
    }

    static short getStringComparison()
    {
        return getComparisonType();
    }

    public static int getCodePage(TextEncoding encoding)
    {
        return encoding.getCodePage();
    }

    public static String getWebName(TextEncoding encoding)
    {
        return encoding.getWebName();
    }

    public static String getHeaderName(TextEncoding encoding)
    {
        return encoding.getHeaderName();
    }

    public static boolean areEncodingsEqual(TextEncoding left, TextEncoding right)
    {
        // Two nulls count as equal, one null against a non-null is unequal, and two instances
        // match when their web names compare equal through StringHelper.areEqual.
        if (left == null && right == null)
        {
            return true;
        }

        if (left != null && right != null && StringHelper.areEqual(getWebName(left), getWebName(right)))
        {
            return true;
        }

        return false;
    }

    public static TextEncoding normalizeEncoding(TextEncoding encoding)
    {
        // Fetches the encoding again by its code page, so an encoding reporting 50949 comes back
        // as the 51949 encoding.
        return getEncodingByCodePage(encoding.getCodePage());
    }

    public static EncodingInfo[] getEncodings()
    {
        return TextEncoding.getEncodings();
    }

    static TextEncoding getEncoding(int codePage)
    {
        return getEncodingByCodePage(codePage);
    }

    public static TextEncoding getEncodingByCodePage(int codePage)
    {
        if (codePage == 50949)
        {
            // Code page 50949 is served by 51949.
            return TextEncoding.getEncoding(51949);
        }
        else
        {
            return TextEncoding.getEncoding(codePage);
        }
    }

    public static TextEncoding createEncoding(int codePage, EncoderFallback encoderFallback,
        DecoderFallback decoderFallback)
    {
        return TextEncoding.create(codePage, encoderFallback, decoderFallback);
    }

    public static TextEncoding getEncodingByName(String name)
    {
        return TextEncoding.forName(name);
    }

    public static TextEncoding getEncoding(String name)
    {
        // Performs the same lookup as getEncodingByName; it overloads getEncoding(int) by argument
        // type.
        return getEncodingByName(name);
    }

    /**
     * Has an empty body, so a call has no effect beyond evaluating its argument.
     */
    static void ignore(String dummy)
    {

    }
}
