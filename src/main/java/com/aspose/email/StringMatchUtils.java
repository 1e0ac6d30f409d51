/*
 * Static string tests and a replace helper built on StringHelper, most of them using the invariant
 * comparer; nothing is kept between calls.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.m.CodePageFactory;

class StringMatchUtils {
    public static boolean containsText(String targetStr, String str) {
        // A null on either side counts as no match instead of raising an error.
        if (targetStr == null || str == null) return false;

        return StringHelper.indexOf(targetStr, str, (short)5) >= 0;
    }

    public static boolean equalsIgnoreCase(String str1, String str2) {
        return StringHelper.compare(str1, str2, true, CodePageFactory.getInvariant()) == 0;
    }

    // replaces the first occurrence of the value, compared ordinally
    static String replaceFirst(String text, String oldValue, String newValue) {
        // A null text or a null or empty oldValue returns text unchanged. Example: text a-b-c,
        // oldValue -, newValue + gives a+b-c.
        int index = (text == null || StringHelper.isNullOrEmpty(oldValue)) ? -1 : text.indexOf(oldValue);
        if (index < 0) return text;

        return text.substring(0, index) + newValue + text.substring(index + oldValue.length());
    }

    public static boolean matchesText(String targetStr, String str, boolean ignoreCase) {
        // With ignoreCase the whole strings must match; without it only a prefix test is made,
        // through StringHelper.startsWith.
        if (ignoreCase)
            return StringHelper.compare(targetStr, str, true, CodePageFactory.getInvariant()) == 0;
        else
            return StringHelper.startsWith(targetStr, str, true, CodePageFactory.getInvariant());
    }
}
